/*
 * Column adapters for a stored course element's list fields, media video formats and a question's
 * choices, linker sides and order list, each kept as one String.
 */
package com.m360.mobile.database.course

import com.squareup.sqldelight.ColumnAdapter

class DbCourseElement {
  class Adapter(
    val mediaVideoFormatsAdapter: ColumnAdapter<List<String>, String>,
    val questionMultichoiceOptionsAdapter: ColumnAdapter<List<String>, String>,
    val questionLinkerLeftContentAdapter: ColumnAdapter<List<String>, String>,
    val questionLinkerRightContentAdapter: ColumnAdapter<List<String>, String>,
    val questionOrderListAdapter: ColumnAdapter<List<String>, String>
  )
}
