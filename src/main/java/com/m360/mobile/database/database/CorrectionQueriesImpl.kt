/*
 * Runs the DbCorrection statements keyed by questionId. get builds a GetQuery whose mapper decodes
 * the six selected columns, insert upserts a row and delete removes one; booleans are stored as 0
 * or 1 and the four list columns pass through DbCorrectionAdapter as strings. Each write then
 * notifies the listeners of both this get list and the gap correction getAll list.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.course.CorrectionQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class CorrectionQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CorrectionQueries {
  /**
   * Listeners of every live GetQuery made by get; notifyQueries walks this list after each insert
   * or delete so those queries re-run.
   */
  internal val `get`: MutableList<Query<*>> = copyOnWriteList()

  override fun <T : Any> `get`(questionId: String, mapper: (
    explanation: String,
    trueFalseCorrection: Boolean?,
    areaCorrection: List<String>?,
    multichoiceCorrection: List<String>?,
    linkerCorrection: List<String>?,
    orderCorrection: List<String>?
  ) -> T): Query<T> = GetQuery(questionId) { cursor ->
    val adapter = database.DbCorrectionAdapter
    // explanation is asserted non-null; trueFalseCorrection keeps NULL as null and reads only 1 as
    // true, so a stored 0 gives false.
    mapper(
      cursor.getString(0)!!,
      cursor.getLong(1)?.let { it == 1L },
      cursor.getString(2)?.let { adapter.areaCorrectionAdapter.decode(it) },
      cursor.getString(3)?.let { adapter.multichoiceCorrectionAdapter.decode(it) },
      cursor.getString(4)?.let { adapter.linkerCorrectionAdapter.decode(it) },
      cursor.getString(5)?.let { adapter.orderCorrectionAdapter.decode(it) }
    )
  }

  override fun insert(
    questionId: String,
    explanation: String,
    trueFalseCorrection: Boolean?,
    areaCorrection: List<String>?,
    multichoiceCorrection: List<String>?,
    linkerCorrection: List<String>?,
    orderCorrection: List<String>?,
    syncedAt: Long
  ) {
    val adapter = database.DbCorrectionAdapter
    driver.execute(1160722431, """
    |INSERT OR REPLACE INTO DbCorrection(
    |    questionId, explanation, trueFalseCorrection, areaCorrection, multichoiceCorrection, linkerCorrection,
    |    orderCorrection, syncedAt
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 8) {
          bindString(1, questionId)
          bindString(2, explanation)
          // Three states are kept: true as 1, false as 0, null as NULL.
          bindLong(3, trueFalseCorrection?.let { if (it) 1L else 0L })
          bindString(4, areaCorrection?.let { adapter.areaCorrectionAdapter.encode(it) })
          bindString(5, multichoiceCorrection?.let { adapter.multichoiceCorrectionAdapter.encode(it) })
          bindString(6, linkerCorrection?.let { adapter.linkerCorrectionAdapter.encode(it) })
          bindString(7, orderCorrection?.let { adapter.orderCorrectionAdapter.encode(it) })
          bindLong(8, syncedAt)
        }
    // Any correction write re-runs the gap correction getAll queries as well as this get.
    notifyQueries(1160722431) { database.correctionQueries.`get` + database.gapCorrectionQueries.getAll }
  }

  override fun delete(questionId: String) {
    driver.execute(-2047353355, """DELETE FROM DbCorrection WHERE questionId = ?""", 1) {
          bindString(1, questionId)
        }
    // Listeners are notified even when no row matched the questionId.
    notifyQueries(-2047353355) { database.correctionQueries.`get` + database.gapCorrectionQueries.getAll }
  }

  private inner class GetQuery<out T : Any>(
    val questionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(`get`, mapper) {
    /**
     * Runs on every execution of the query, binding the questionId captured when get was called.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-1590519626, """
    |SELECT explanation, trueFalseCorrection, areaCorrection, multichoiceCorrection, linkerCorrection, orderCorrection
    |FROM DbCorrection WHERE questionId = ?
    """.trimMargin(), 1) {
          bindString(1, questionId)
        }

    override fun toString(): String = "Correction.sq:get"
  }
}
