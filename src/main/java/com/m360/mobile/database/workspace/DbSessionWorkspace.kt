/*
 * Holds a user's session workspace row: five string sets and a sync time in epoch milliseconds.
 * Adapter takes one ColumnAdapter per set column, and each adapter converts between the set and
 * its stored string.
 */
package com.m360.mobile.database.workspace

import com.squareup.sqldelight.ColumnAdapter

data class DbSessionWorkspace(
  val userId: String,
  val assigned: Set<String>,
  val openAccess: Set<String>,
  val completed: Set<String>,
  val notActionable: Set<String>,
  val waitList: Set<String>,
  val syncedAt: Long,
) {
  class Adapter(
    val assignedAdapter: ColumnAdapter<Set<String>, String>,
    val openAccessAdapter: ColumnAdapter<Set<String>, String>,
    val completedAdapter: ColumnAdapter<Set<String>, String>,
    val notActionableAdapter: ColumnAdapter<Set<String>, String>,
    val waitListAdapter: ColumnAdapter<Set<String>, String>
  )
}
