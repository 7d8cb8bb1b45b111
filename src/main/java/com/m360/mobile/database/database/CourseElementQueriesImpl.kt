/*
 * Runs the DbCourseElement statements shared by the sheet, question and media DAOs. get selects
 * seven columns by id and passes them by position to the caller's mapper, insert upserts all ten
 * columns, and delete removes the row; both writes notify the queries held in the get list so they
 * re-run.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.course.CourseElementQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class CourseElementQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CourseElementQueries {
  internal val `get`: MutableList<Query<*>> = copyOnWriteList()

  /**
   * childType is the only column asserted non-null, so a NULL there throws; the other six stay
   * nullable and follow the SELECT order.
   */
  override fun <T : Any> `get`(id: String, mapper: (
    childType: String,
    name: String?,
    linkedMediaId: String?,
    mediaType: String?,
    mediaSelf: String?,
    questionDescription: String?,
    sheetBody: String?
  ) -> T): Query<T> = GetQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6)
    )
  }

  override fun insert(
    id: String,
    childType: String,
    name: String?,
    linkedMediaId: String?,
    language: String,
    syncedAt: Long,
    mediaType: String?,
    mediaSelf: String?,
    questionDescription: String?,
    sheetBody: String?
  ) {
    // The column list, the ten placeholders, the count 10 and the bind indices below must all
    // change together.
    driver.execute(-1371622516, """
    |INSERT OR REPLACE INTO DbCourseElement(
    |    id, childType, name, linkedMediaId, language, syncedAt, mediaType, mediaSelf, questionDescription, sheetBody
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 10) {
          bindString(1, id)
          bindString(2, childType)
          bindString(3, name)
          bindString(4, linkedMediaId)
          bindString(5, language)
          bindLong(6, syncedAt)
          bindString(7, mediaType)
          bindString(8, mediaSelf)
          bindString(9, questionDescription)
          bindString(10, sheetBody)
        }
    notifyQueries(-1371622516) { database.courseElementQueries.`get` }
  }

  /**
   * Removes only the DbCourseElement row; a correction kept under the same id is deleted
   * separately by the element DAO.
   */
  override fun delete(id: String) {
    driver.execute(1520431794, """DELETE FROM DbCourseElement WHERE id = ?""", 1) {
          bindString(1, id)
        }
    notifyQueries(1520431794) { database.courseElementQueries.`get` }
  }

  private inner class GetQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(`get`, mapper) {
    /**
     * language and syncedAt are written by insert but never selected, so they cannot change what
     * get returns.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-846513009, """
    |SELECT childType, name, linkedMediaId, mediaType, mediaSelf, questionDescription, sheetBody
    |FROM DbCourseElement WHERE id = ?
    """.trimMargin(), 1) {
          bindString(1, id)
        }

    override fun toString(): String = "CourseElement.sq:get"
  }
}
