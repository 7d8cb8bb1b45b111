/*
 * Reads, writes and deletes learner tracking rows in the DbPathStepTracking table through a
 * SQLDelight driver. The get overloads build a GetQuery filtered by both pathId and learnerId, and
 * they map each row by column position, either through a caller's mapper or into
 * DbPathStepTracking. The insert method upserts one row and delete removes every row for a given
 * path and learner pair. Both then notify every query registered in the get list, so observers
 * re-run their selects.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.path.DbPathStepTracking
import com.m360.mobile.database.path.PathStepTrackingQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PathStepTrackingQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PathStepTrackingQueries {
  /**
   * Holds the queries built by get so that insert and delete can tell their listeners to re-run.
   */
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by index 0 to 13, so the table's column order must match the mapper's
   * parameter order. minScore is read with !! here and throws on NULL. progress and
   * accessibilityAvailableDate are passed as Long with no conversion. isOptional is true only for
   * a stored value of exactly 1.
   */
  public override fun <T : Any> `get`(
    pathId: kotlin.String,
    learnerId: kotlin.String,
    mapper: (
      pathId: kotlin.String,
      sessionId: kotlin.String?,
      learnerId: kotlin.String,
      stepId: kotlin.String,
      stepType: kotlin.String,
      status: kotlin.String,
      progress: kotlin.Long,
      score: kotlin.Double?,
      accessibility: kotlin.String,
      accessibilityAvailableDate: kotlin.Long?,
      isOptional: kotlin.Boolean,
      minScore: kotlin.Double,
      remainingAttempts: kotlin.Int?,
      result: kotlin.String?
    ) -> T
  ): Query<T> = GetQuery(pathId, learnerId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getLong(6)!!,
      cursor.getDouble(7),
      cursor.getString(8)!!,
      cursor.getLong(9),
      cursor.getLong(10)!! == 1L,
      cursor.getDouble(11)!!,
      cursor.getLong(12)?.toInt(),
      cursor.getString(13)
    )
  }

  /**
   * Builds each DbPathStepTracking from the columns unchanged. The pathId_ and learnerId_ names
   * keep the method's own parameters from being shadowed.
   */
  public override fun `get`(pathId: kotlin.String, learnerId: kotlin.String):
      Query<com.m360.mobile.database.path.DbPathStepTracking> = `get`(pathId, learnerId) {
      pathId_, sessionId, learnerId_, stepId, stepType, status, progress, score, accessibility,
      accessibilityAvailableDate, isOptional, minScore, remainingAttempts, result ->
    com.m360.mobile.database.path.DbPathStepTracking(
      pathId_,
      sessionId,
      learnerId_,
      stepId,
      stepType,
      status,
      progress,
      score,
      accessibility,
      accessibilityAvailableDate,
      isOptional,
      minScore,
      remainingAttempts,
      result
    )
  }

  /**
   * A row that conflicts on a unique or primary key is replaced, so writing the same tracking
   * again updates it instead of failing.
   */
  public override fun insert(tracking: DbPathStepTracking) {
    driver.execute(740534844,
        """
    |INSERT OR REPLACE INTO DbPathStepTracking(
    |    pathId,
    |    sessionId,
    |    learnerId,
    |    stepId,
    |    stepType,
    |    status,
    |    progress,
    |    score,
    |    accessibility,
    |    accessibilityAvailableDate,
    |    isOptional,
    |    minScore,
    |    remainingAttempts,
    |    result
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 14) {
          bindString(1, tracking.pathId)
          bindString(2, tracking.sessionId)
          bindString(3, tracking.learnerId)
          bindString(4, tracking.stepId)
          bindString(5, tracking.stepType)
          bindString(6, tracking.status)
          // progress is already a Long and binds directly. remainingAttempts below widens from
          // Int, with null binding NULL.
          bindLong(7, tracking.progress)
          bindDouble(8, tracking.score)
          bindString(9, tracking.accessibility)
          bindLong(10, tracking.accessibilityAvailableDate)
          // For example, true is stored as 1L and false as 0L.
          bindLong(11, if (tracking.isOptional) 1L else 0L)
          bindDouble(12, tracking.minScore)
          bindLong(13, tracking.remainingAttempts?.toLong())
          bindString(14, tracking.result)
        }
    // All get queries are notified, including those for other learners or paths.
    notifyQueries(740534844) { database.pathStepTrackingQueries.get }
  }

  /**
   * Removes all rows for the pair at once. If no row matches, nothing changes, but the
   * notification still runs.
   */
  public override fun delete(pathId: kotlin.String, learnerId: kotlin.String) {
    driver.execute(588868910, """DELETE FROM DbPathStepTracking WHERE pathId = ? AND learnerId = ?""", 2) {
      bindString(1, pathId)
      bindString(2, learnerId)
    }
    notifyQueries(588868910) { database.pathStepTrackingQueries.get }
  }

  /**
   * Keeps both filter values, so each re-execution after a notification returns the current rows
   * for the same pair.
   */
  private inner class GetQuery<out T : Any>(
    public val pathId: kotlin.String,
    public val learnerId: kotlin.String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    /**
     * pathId binds to the first placeholder and learnerId to the second, matching the order of the
     * WHERE clause.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1239118157,
        """SELECT * FROM DbPathStepTracking WHERE pathId = ? AND learnerId = ?""", 2) {
      bindString(1, pathId)
      bindString(2, learnerId)
    }

    public override fun toString(): String = "PathStepTracking.sq:get"
  }
}
