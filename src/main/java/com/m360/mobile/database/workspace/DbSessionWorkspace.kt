package com.m360.mobile.database.workspace

import com.squareup.sqldelight.ColumnAdapter

class DbSessionWorkspace {
  class Adapter(
    val assignedAdapter: ColumnAdapter<Set<String>, String>,
    val openAccessAdapter: ColumnAdapter<Set<String>, String>,
    val completedAdapter: ColumnAdapter<Set<String>, String>,
    val notActionableAdapter: ColumnAdapter<Set<String>, String>,
    val waitListAdapter: ColumnAdapter<Set<String>, String>
  )
}
