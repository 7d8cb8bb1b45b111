package com.m360.mobile.database.course

import com.squareup.sqldelight.ColumnAdapter

class DbCourse {
  class Adapter(
    val elementIdsAdapter: ColumnAdapter<List<String>, String>,
    val skillsAdapter: ColumnAdapter<List<String>, String>,
    val availableTranslationsAdapter: ColumnAdapter<List<String>, String>
  )
}
