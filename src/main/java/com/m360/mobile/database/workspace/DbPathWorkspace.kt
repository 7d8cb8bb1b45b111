/*
 * Holds a user's assigned and open-access string sets, each stored as text through the matching
 * ColumnAdapter in Adapter.
 */
package com.m360.mobile.database.workspace

import com.squareup.sqldelight.ColumnAdapter

data class DbPathWorkspace(
  val userId: String,
  val assigned: Set<String>,
  val openAccess: Set<String>,
  val syncedAt: Long,
) {
  class Adapter(
    val assignedAdapter: ColumnAdapter<Set<String>, String>,
    val openAccessAdapter: ColumnAdapter<Set<String>, String>
  )
}
