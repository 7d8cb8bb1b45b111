/*
 * Column adapter storing a gap's alternative solutions list as one String.
 */
package com.m360.mobile.database.course

import com.squareup.sqldelight.ColumnAdapter

class DbGapCorrection {
  class Adapter(
    val alternativeSolutionsAdapter: ColumnAdapter<List<String>, String>
  )
}
