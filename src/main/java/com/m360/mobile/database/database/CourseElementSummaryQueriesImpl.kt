/*
 * Reads and upserts DbCourseElementSummary rows by id: get maps a SELECT * row by position into
 * the data class, and insert writes id, type and name, then notifies the get listeners.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.attempt.CourseElementSummaryQueries
import com.m360.mobile.database.attempt.DbCourseElementSummary
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class CourseElementSummaryQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CourseElementSummaryQueries {
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Relies on the table's column order being id, type, name; id and type are asserted non-null,
   * while name may be null.
   */
  override fun get(id: String): Query<DbCourseElementSummary> = GetQuery(id) { cursor ->
    DbCourseElementSummary(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)
    )
  }

  override fun insert(dbCourseElementSummary: DbCourseElementSummary) {
    // INSERT OR REPLACE lets a re-sent element overwrite its earlier type and name instead of
    // failing on a conflict.
    driver.execute(250357452, """
        |INSERT OR REPLACE INTO DbCourseElementSummary(
        |    id,
        |    type,
        |    name
        |) VALUES (?, ?, ?)
        """.trimMargin(), 3) {
          bindString(1, dbCourseElementSummary.id)
          bindString(2, dbCourseElementSummary.type)
          bindString(3, dbCourseElementSummary.name)
        }
    notifyQueries(250357452) { database.courseElementSummaryQueries.get }
  }

  private inner class GetQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(649059363, """SELECT * FROM DbCourseElementSummary WHERE id = ?""", 1) {
          bindString(1, id)
        }

    override fun toString(): String = "CourseElementSummary.sq:get"
  }
}
