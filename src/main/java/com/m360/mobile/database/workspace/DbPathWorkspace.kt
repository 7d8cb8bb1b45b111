package com.m360.mobile.database.workspace

import com.squareup.sqldelight.ColumnAdapter

class DbPathWorkspace {
  class Adapter(
    val assignedAdapter: ColumnAdapter<Set<String>, String>,
    val openAccessAdapter: ColumnAdapter<Set<String>, String>
  )
}
