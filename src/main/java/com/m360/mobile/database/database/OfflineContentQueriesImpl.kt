/*
 * Reads, upserts and deletes rows of the DbOfflineContent table through a SqlDriver, and turns the
 * two list columns to and from stored strings with the database's DbOfflineContentAdapter. Each
 * read returns a live Query that sits in one of two listener lists: getAll for full-table reads,
 * and get for reads of one id. After writing, insert and delete notify both lists so that open
 * queries run again. The mapper overloads build any caller type from the four columns, and the
 * plain overloads build DbOfflineContent.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.offline.DbOfflineContent
import com.m360.mobile.database.offline.OfflineContentQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class OfflineContentQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), OfflineContentQueries {

  /**
   * Listener list for queries made by getAll; insert and delete notify it.
   */
  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Listener list shared by every GetQuery, whatever its id.
   */
  internal val `get`: MutableList<Query<*>> = copyOnWriteList()

  /**
   * SELECT * is read by position 0 to 3, so adding or reordering table columns shifts this
   * mapping; a null in any column fails its !! assertion.
   */
  override fun <T : Any> getAll(mapper: (
    id: String,
    type: String,
    dependencies: List<String>,
    downloadedBy: List<String>
  ) -> T): Query<T> = Query(-1784175954, getAll, driver, "OfflineContent.sq", "getAll",
      "SELECT * FROM DbOfflineContent") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.DbOfflineContentAdapter.dependenciesAdapter.decode(cursor.getString(2)!!),
      database.DbOfflineContentAdapter.downloadedByAdapter.decode(cursor.getString(3)!!)
    )
  }

  override fun getAll(): Query<DbOfflineContent> = getAll { id, type, dependencies, downloadedBy ->
    DbOfflineContent(
      id,
      type,
      dependencies,
      downloadedBy
    )
  }

  /**
   * The SQL lives in GetQuery rather than inline so the id can be bound again on each execution.
   */
  override fun <T : Any> `get`(id: String, mapper: (
    id: String,
    type: String,
    dependencies: List<String>,
    downloadedBy: List<String>
  ) -> T): Query<T> = GetQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      database.DbOfflineContentAdapter.dependenciesAdapter.decode(cursor.getString(2)!!),
      database.DbOfflineContentAdapter.downloadedByAdapter.decode(cursor.getString(3)!!)
    )
  }

  override fun `get`(id: String): Query<DbOfflineContent> = `get`(id) { id_, type, dependencies,
      downloadedBy ->
    DbOfflineContent(
      id_,
      type,
      dependencies,
      downloadedBy
    )
  }

  override fun insert(content: DbOfflineContent) {
    // INSERT OR REPLACE replaces a row that conflicts on a unique constraint instead of failing,
    // so calling insert twice with the same content is harmless.
    driver.execute(-1718600964,
        """
    |INSERT OR REPLACE INTO DbOfflineContent(
    |    id,
    |    type,
    |    dependencies,
    |    downloadedBy
    |) VALUES (?, ?, ?, ?)
    """.trimMargin(), 4) {
          bindString(1, content.id)
          bindString(2, content.type)
          bindString(3, database.DbOfflineContentAdapter.dependenciesAdapter.encode(content.dependencies))
          bindString(4, database.DbOfflineContentAdapter.downloadedByAdapter.encode(content.downloadedBy))
        }
    // Every registered get query runs again, not only the one whose id was written.
    notifyQueries(-1718600964) { database.offlineContentQueries.getAll + database.offlineContentQueries.`get` }
  }

  override fun delete(id: String) {
    driver.execute(-1870266898, """DELETE FROM DbOfflineContent WHERE id = ?""", 1) {
          bindString(1, id)
        }
    // Listeners are notified even when no row matched the id.
    notifyQueries(-1870266898) { database.offlineContentQueries.getAll + database.offlineContentQueries.`get` }
  }

  private inner class GetQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(`get`, mapper) {
    /**
     * The id is bound on every execute, so a query run again after a notification sees the current
     * row, or no rows once it is deleted.
     */
    override fun execute(): SqlCursor = driver.executeQuery(179287539, """SELECT * FROM DbOfflineContent WHERE id = ?""", 1) {
          bindString(1, id)
        }

    override fun toString(): String = "OfflineContent.sq:get"
  }
}
