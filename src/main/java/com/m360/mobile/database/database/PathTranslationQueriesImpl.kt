/*
 * Reads and writes rows of the DbPathTranslation table through an SqlDriver and keeps live queries
 * refreshed. Both get overloads build a GetQuery whose SELECT filters by pathId, with rows turned
 * into results by a mapper. insert writes a row and then notifies the shared get list, so every
 * query registered there re-runs.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.path.DbPathTranslation
import com.m360.mobile.database.path.PathTranslationQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PathTranslationQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), PathTranslationQueries {
  /**
   * Shared by every GetQuery, which registers here through the Query constructor, and walked by
   * notifyQueries after insert.
   */
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Column indexes 0..3 follow the table's column order returned by SELECT *. The first three are
   * force-unwrapped, so a NULL there throws; description may be NULL.
   */
  public override fun <T : Any> get(pathId: String, mapper: (
    pathId: String,
    language: String,
    name: String,
    description: String?
  ) -> T): Query<T> = GetQuery(pathId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  /**
   * Delegates to the generic overload with a mapper that builds DbPathTranslation in column order.
   */
  public override fun get(pathId: String): Query<DbPathTranslation> = get(pathId) { pathId_,
      language, name, description ->
    DbPathTranslation(
      pathId_,
      language,
      name,
      description
    )
  }

  public override fun insert(translation: DbPathTranslation) {
    // OR REPLACE makes a row that collides with a unique key overwrite the existing one instead of
    // failing; the same identifier is reused in notifyQueries.
    driver.execute(-1102850906, """
        |INSERT OR REPLACE INTO DbPathTranslation(
        |    pathId,
        |    language,
        |    name,
        |    description
        |) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
          // Bind indexes are 1-based and follow the column list; a null description is bound as
          // NULL.
          bindString(1, translation.pathId)
          bindString(2, translation.language)
          bindString(3, translation.name)
          bindString(4, translation.description)
        }
    // Must follow the write so re-running listeners see the new row.
    notifyQueries(-1102850906) { database.pathTranslationQueries.get }
  }

  private inner class GetQuery<out T : Any>(
    public val pathId: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(get, mapper) {
    /**
     * Runs again on each execute, so results track the current table contents.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1485343881, """SELECT * FROM DbPathTranslation WHERE pathId = ?""", 1) {
          bindString(1, pathId)
        }

    public override fun toString(): String = "PathTranslation.sq:get"
  }
}
