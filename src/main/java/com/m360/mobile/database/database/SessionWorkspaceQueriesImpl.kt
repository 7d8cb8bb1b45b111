/*
 * Keeps DbSessionWorkspace rows by user id with five collections, assigned, open access,
 * completed, not actionable and wait list, each stored as a string. get decodes every one through
 * its own DbSessionWorkspaceAdapter adapter by column position, and insert encodes them in the
 * same order before upserting, then notifies the get listeners.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.workspace.DbSessionWorkspace
import com.m360.mobile.database.workspace.SessionWorkspaceQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class SessionWorkspaceQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), SessionWorkspaceQueries {
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Index 0 is userId, 1 to 5 the collections in insert order and 6 syncedAt; all are asserted
   * non-null, so a NULL in any column throws.
   */
  override fun get(userId: String): Query<DbSessionWorkspace> = GetQuery(userId) { cursor ->
    DbSessionWorkspace(
      cursor.getString(0)!!,
      database.DbSessionWorkspaceAdapter.assignedAdapter.decode(cursor.getString(1)!!),
      database.DbSessionWorkspaceAdapter.openAccessAdapter.decode(cursor.getString(2)!!),
      database.DbSessionWorkspaceAdapter.completedAdapter.decode(cursor.getString(3)!!),
      database.DbSessionWorkspaceAdapter.notActionableAdapter.decode(cursor.getString(4)!!),
      database.DbSessionWorkspaceAdapter.waitListAdapter.decode(cursor.getString(5)!!),
      cursor.getLong(6)!!
    )
  }

  override fun insert(dbSessionWorkspace: DbSessionWorkspace) {
    // A replaced row takes all five collections from the new value; none are merged with what was
    // stored.
    driver.execute(504718054, """
        |INSERT OR REPLACE INTO DbSessionWorkspace(
        |    userId,
        |    assigned,
        |    openAccess,
        |    completed,
        |    notActionable,
        |    waitList,
        |    syncedAt
        |) VALUES (?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindString(1, dbSessionWorkspace.userId)
          // Each collection uses its own adapter, and get must decode it with the same adapter at
          // the same position.
          bindString(2, database.DbSessionWorkspaceAdapter.assignedAdapter.encode(dbSessionWorkspace.assigned))
          bindString(3, database.DbSessionWorkspaceAdapter.openAccessAdapter.encode(dbSessionWorkspace.openAccess))
          bindString(4, database.DbSessionWorkspaceAdapter.completedAdapter.encode(dbSessionWorkspace.completed))
          bindString(5, database.DbSessionWorkspaceAdapter.notActionableAdapter.encode(dbSessionWorkspace.notActionable))
          bindString(6, database.DbSessionWorkspaceAdapter.waitListAdapter.encode(dbSessionWorkspace.waitList))
          bindLong(7, dbSessionWorkspace.syncedAt)
        }
    notifyQueries(504718054) { database.sessionWorkspaceQueries.get }
  }

  private inner class GetQuery<out T : Any>(
    val userId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    /**
     * SELECT * order must match the index order used in get.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1047812535, """SELECT * FROM DbSessionWorkspace WHERE userId = ?""", 1) {
          bindString(1, userId)
        }

    override fun toString(): String = "SessionWorkspace.sq:get"
  }
}
