/*
 * Column adapters that store each list-shaped correction answer (area, multiple choice, linker,
 * order) as one String column.
 */
package com.m360.mobile.database.course

import com.squareup.sqldelight.ColumnAdapter

class DbCorrection {
  class Adapter(
    val areaCorrectionAdapter: ColumnAdapter<List<String>, String>,
    val multichoiceCorrectionAdapter: ColumnAdapter<List<String>, String>,
    val linkerCorrectionAdapter: ColumnAdapter<List<String>, String>,
    val orderCorrectionAdapter: ColumnAdapter<List<String>, String>
  )
}
