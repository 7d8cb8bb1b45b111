/*
 * Reads and upserts DbPathTracking rows, looked up by the pair of path id and learner id. get maps
 * a SELECT * row by position into nine fields, and insert binds the same nine columns in order,
 * storing the two enrolment flags as 0 or 1; each insert notifies the get listeners.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.path.DbPathTracking
import com.m360.mobile.database.path.PathTrackingQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PathTrackingQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PathTrackingQueries {
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  /**
   * sessionId and certificationUid may be null; every other column is asserted non-null, and only
   * 1 reads as true for the two flags.
   */
  override fun get(pathId: String, learnerId: String): Query<DbPathTracking> = GetQuery(pathId, learnerId) { cursor ->
    DbPathTracking(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!! == 1L,
      cursor.getLong(5)!! == 1L,
      cursor.getLong(6)!!,
      cursor.getLong(7),
      cursor.getLong(8)!!
    )
  }

  override fun insert(dbPathTracking: DbPathTracking) {
    driver.execute(2007466499, """
        |INSERT OR REPLACE INTO DbPathTracking(
        |    pathId,
        |    sessionId,
        |    learnerId,
        |    status,
        |    isEnrolled,
        |    isSelfEnrolled,
        |    progress,
        |    certificationUid,
        |    syncedAt
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          bindString(1, dbPathTracking.pathId)
          bindString(2, dbPathTracking.sessionId)
          bindString(3, dbPathTracking.learnerId)
          bindString(4, dbPathTracking.status)
          // Flags go in as 1 or 0, the values that get's == 1L checks tell apart.
          bindLong(5, if (dbPathTracking.isEnrolled) 1L else 0L)
          bindLong(6, if (dbPathTracking.isSelfEnrolled) 1L else 0L)
          bindLong(7, dbPathTracking.progress)
          // A null certificationUid is bound as NULL and read back as null.
          bindLong(8, dbPathTracking.certificationUid)
          bindLong(9, dbPathTracking.syncedAt)
        }
    notifyQueries(2007466499) { database.pathTrackingQueries.get }
  }

  private inner class GetQuery<out T : Any>(
    val pathId: String,
    val learnerId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    /**
     * Binding order matters: pathId fills the first placeholder and learnerId the second.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1786633140,
        """SELECT * FROM DbPathTracking WHERE pathId = ? AND learnerId = ?""", 2) {
          bindString(1, pathId)
          bindString(2, learnerId)
        }

    override fun toString(): String = "PathTracking.sq:get"
  }
}
