/*
 * Reads and upserts DbPath rows by id. get maps a SELECT * row by position into ten fields, and
 * insert binds the same ten columns in that order. An insert notifies the listeners of path get
 * and also those of the path translation and path step get queries, so all three re-run after a
 * path is written.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.path.DbPath
import com.m360.mobile.database.path.PathQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class PathQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PathQueries {
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  /**
   * id, companyId, authorId, defaultLang, sourceLang and syncedAt are asserted non-null and throw
   * on NULL; the image, the duration value and unit and the certificate outline id may be null.
   */
  override fun get(id: String): Query<DbPath> = GetQuery(id) { cursor ->
    DbPath(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getDouble(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7)!!,
      cursor.getString(8)!!,
      cursor.getLong(9)!!
    )
  }

  override fun insert(dbPath: DbPath) {
    driver.execute(-28625684, """
        |INSERT OR REPLACE INTO DbPath(
        |    id,
        |    companyId,
        |    authorId,
        |    libraryImage,
        |    durationValue,
        |    durationUnit,
        |    certificateOutlineId,
        |    defaultLang,
        |    sourceLang,
        |    syncedAt
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(1, dbPath.id)
          bindString(2, dbPath.companyId)
          bindString(3, dbPath.authorId)
          bindString(4, dbPath.libraryImage)
          bindDouble(5, dbPath.durationValue)
          bindString(6, dbPath.durationUnit)
          bindString(7, dbPath.certificateOutlineId)
          bindString(8, dbPath.defaultLang)
          bindString(9, dbPath.sourceLang)
          bindLong(10, dbPath.syncedAt)
        }
    // Queries on the translation and step tables re-run too, even though this statement writes
    // only DbPath.
    notifyQueries(-28625684) { database.pathQueries.get + database.pathTranslationQueries.get + database.pathStepQueries.get }
  }

  private inner class GetQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-977763837, """SELECT * FROM DbPath WHERE id = ?""", 1) {
          bindString(1, id)
        }

    override fun toString(): String = "Path.sq:get"
  }
}
