/*
 * Keeps DbPathWorkspace rows by user id, holding the assigned and open access collections as
 * strings. get decodes both through DbPathWorkspaceAdapter and insert encodes them the same way
 * before upserting, then notifies the get listeners.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.workspace.DbPathWorkspace
import com.m360.mobile.database.workspace.PathWorkspaceQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PathWorkspaceQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PathWorkspaceQueries {
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position as userId, assigned, openAccess, syncedAt, all asserted non-null;
   * insert always encodes both collections, so neither column is written as NULL here.
   */
  override fun get(userId: String): Query<DbPathWorkspace> = GetQuery(userId) { cursor ->
    DbPathWorkspace(
      cursor.getString(0)!!,
      database.DbPathWorkspaceAdapter.assignedAdapter.decode(cursor.getString(1)!!),
      database.DbPathWorkspaceAdapter.openAccessAdapter.decode(cursor.getString(2)!!),
      cursor.getLong(3)!!
    )
  }

  override fun insert(dbPathWorkspace: DbPathWorkspace) {
    // A conflicting insert replaces the stored row as a whole; the new collections are not merged
    // with the old ones.
    driver.execute(-1592140617, """
        |INSERT OR REPLACE INTO DbPathWorkspace(
        |    userId,
        |    assigned,
        |    openAccess,
        |    syncedAt
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindString(1, dbPathWorkspace.userId)
          bindString(2, database.DbPathWorkspaceAdapter.assignedAdapter.encode(dbPathWorkspace.assigned))
          bindString(3, database.DbPathWorkspaceAdapter.openAccessAdapter.encode(dbPathWorkspace.openAccess))
          bindLong(4, dbPathWorkspace.syncedAt)
        }
    notifyQueries(-1592140617) { database.pathWorkspaceQueries.get }
  }

  private inner class GetQuery<out T : Any>(
    val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-764877288, """SELECT * FROM DbPathWorkspace WHERE userId = ?""", 1) {
          bindString(1, userId)
        }

    override fun toString(): String = "PathWorkspace.sq:get"
  }
}
