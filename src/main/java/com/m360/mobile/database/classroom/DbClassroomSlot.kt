/*
 * Column adapters that turn a classroom slot's stored media and team id strings into lists.
 */
package com.m360.mobile.database.classroom

import com.squareup.sqldelight.ColumnAdapter

class DbClassroomSlot {
  class Adapter(
    val mediaIdsAdapter: ColumnAdapter<List<String>, String>,
    val teamIdsAdapter: ColumnAdapter<List<String>, String>
  )
}
