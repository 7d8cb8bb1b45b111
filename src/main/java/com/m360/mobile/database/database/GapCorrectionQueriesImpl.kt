/*
 * Stores gap corrections as one DbGapCorrection row per gap of a course element. getAll returns
 * each gap's solution and decoded alternatives in gapIndex order, insert upserts one gap, and both
 * this insert and every DbCorrection write notify the getAll listeners.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.course.GapCorrectionQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class GapCorrectionQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), GapCorrectionQueries {
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * solution may be null, but the alternatives column is asserted non-null before decoding.
   */
  override fun <T : Any> getAll(courseElementId: String, mapper: (solution: String?, alternativeSolutions: List<String>) -> T): Query<T> =
      GetAllQuery(courseElementId) { cursor ->
    mapper(
      cursor.getString(0),
      database.DbGapCorrectionAdapter.alternativeSolutionsAdapter.decode(cursor.getString(1)!!)
    )
  }

  override fun insert(courseElementId: String, gapIndex: Long?, solution: String?, alternativeSolutions: List<String>) {
    driver.execute(-412087465, """
    |INSERT OR REPLACE INTO DbGapCorrection(courseElementId, gapIndex, solution, alternativeSolutions)
    |VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
          bindString(1, courseElementId)
          bindLong(2, gapIndex)
          bindString(3, solution)
          // The list is always encoded, even when empty, since getAll cannot read NULL here.
          bindString(4, database.DbGapCorrectionAdapter.alternativeSolutionsAdapter.encode(alternativeSolutions))
        }
    notifyQueries(-412087465) { database.gapCorrectionQueries.getAll }
  }

  private inner class GetAllQuery<out T : Any>(
    val courseElementId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getAll, mapper) {
    /**
     * Gaps stored with indices 2, 0, 1 come back as 0, 1, 2; SQLite sorts a NULL gapIndex before
     * all numbers.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1835016620,
        """SELECT solution, alternativeSolutions FROM DbGapCorrection WHERE courseElementId = ? ORDER BY gapIndex""", 1) {
          bindString(1, courseElementId)
        }

    override fun toString(): String = "GapCorrection.sq:getAll"
  }
}
