/*
 * Reads and upserts rows of the DbPathSessionTranslation table, filtered by pathSessionId, through
 * a SqlDriver. get returns a live Query held in the get listener list. insert notifies that list
 * after writing so that open queries run again. No delete or full-table read exists here.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.path.DbPathSessionTranslation
import com.m360.mobile.database.path.PathSessionTranslationQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PathSessionTranslationQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PathSessionTranslationQueries {

  /**
   * Listener list shared by every GetQuery, whatever its pathSessionId.
   */
  internal val `get`: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position 0 to 2, and a null fails its !! assertion. Unless the schema
   * makes pathSessionId unique, the query can yield several rows.
   */
  override fun <T : Any> `get`(pathSessionId: String, mapper: (
    pathSessionId: String,
    language: String,
    title: String
  ) -> T): Query<T> = GetQuery(pathSessionId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  override fun `get`(pathSessionId: String): Query<DbPathSessionTranslation> =
      `get`(pathSessionId) { pathSessionId_, language, title ->
    DbPathSessionTranslation(
      pathSessionId_,
      language,
      title
    )
  }

  /**
   * INSERT OR REPLACE overwrites a row that conflicts on a unique constraint instead of throwing.
   */
  override fun insert(translation: DbPathSessionTranslation) {
    driver.execute(-161075372,
        """
    |INSERT OR REPLACE INTO DbPathSessionTranslation(
    |    pathSessionId,
    |    language,
    |    title
    |) VALUES (?, ?, ?)
    """.trimMargin(), 3) {
          bindString(1, translation.pathSessionId)
          bindString(2, translation.language)
          bindString(3, translation.title)
        }
    // Every get query runs again after any insert, including queries for other path sessions.
    notifyQueries(-161075372) { database.pathSessionTranslationQueries.get }
  }

  private inner class GetQuery<out T : Any>(
    public val pathSessionId: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(`get`, mapper) {
    /**
     * The pathSessionId is bound on each execute, so queries that run again read current data.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-2038570853, """SELECT * FROM DbPathSessionTranslation WHERE pathSessionId = ?""", 1) {
          bindString(1, pathSessionId)
        }

    override fun toString(): String = "PathSessionTranslation.sq:get"
  }
}
