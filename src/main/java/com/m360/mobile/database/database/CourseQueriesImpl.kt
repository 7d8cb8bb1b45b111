/*
 * Reads and upserts DbCourse rows by id. get maps a SELECT * row by position into the 24 DbCourse
 * constructor arguments, and insert binds the same 24 columns in the same order, storing booleans
 * as 0 or 1 and the element id, skill and translation lists as strings through DbCourseAdapter.
 * Each insert notifies the get listeners.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.course.CourseQueries
import com.m360.mobile.database.course.DbCourse
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class CourseQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), CourseQueries {
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Every index assumes the table's declared column order, so a reordered or added column shifts
   * fields without error; columns read with !! throw on NULL, and the boolean columns count only 1
   * as true.
   */
  override fun get(id: String): Query<DbCourse> = GetQuery(id) { cursor ->
    DbCourse(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6)?.let { database.DbCourseAdapter.elementIdsAdapter.decode(it) },
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)!! == 1L,
      cursor.getLong(10)!! == 1L,
      cursor.getDouble(11),
      cursor.getString(12),
      cursor.getDouble(13),
      cursor.getLong(14),
      cursor.getDouble(15),
      database.DbCourseAdapter.skillsAdapter.decode(cursor.getString(16)!!),
      cursor.getLong(17),
      cursor.getLong(18)!! == 1L,
      cursor.getLong(19)!! == 1L,
      cursor.getString(20)!!,
      cursor.getString(21)!!,
      cursor.getString(22)?.let { database.DbCourseAdapter.availableTranslationsAdapter.decode(it) },
      cursor.getLong(23)!!
    )
  }

  override fun insert(dbCourse: DbCourse) {
    // The named columns, the 24 placeholders, the count 24 and bind indices 1 to 24 must stay
    // aligned with each other and with the get mapper.
    driver.execute(-1292030622, """
        |INSERT OR REPLACE INTO DbCourse(
        |    id,
        |    companyId,
        |    authorId,
        |    name,
        |    description,
        |    mainMediaId,
        |    elementIds,
        |    externalContentPlatform,
        |    externalContentLaunchUrl,
        |    isScorm,
        |    isScormMobileFriendly,
        |    durationValue,
        |    durationUnit,
        |    statsSuccess,
        |    statsViews,
        |    statsMedianTime,
        |    skills,
        |    offlinedAt,
        |    isSocialEnabled,
        |    canBeOffline,
        |    currentLanguage,
        |    defaultLanguage,
        |    availableTranslations,
        |    syncedAt
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 24) {
          bindString(1, dbCourse.id)
          bindString(2, dbCourse.companyId)
          bindString(3, dbCourse.authorId)
          bindString(4, dbCourse.name)
          bindString(5, dbCourse.description)
          bindString(6, dbCourse.mainMediaId)
          // A null elementIds list is stored as NULL and read back as null, not as an empty list.
          bindString(7, dbCourse.elementIds?.let { database.DbCourseAdapter.elementIdsAdapter.encode(it) })
          bindString(8, dbCourse.externalContentPlatform)
          bindString(9, dbCourse.externalContentLaunchUrl)
          // true is stored as 1 and false as 0, matching the == 1L checks in get.
          bindLong(10, if (dbCourse.isScorm) 1L else 0L)
          bindLong(11, if (dbCourse.isScormMobileFriendly) 1L else 0L)
          bindDouble(12, dbCourse.durationValue)
          bindString(13, dbCourse.durationUnit)
          bindDouble(14, dbCourse.statsSuccess)
          bindLong(15, dbCourse.statsViews)
          bindDouble(16, dbCourse.statsMedianTime)
          // skills is always encoded, even when empty, because get decodes it with !! and would
          // throw on NULL.
          bindString(17, database.DbCourseAdapter.skillsAdapter.encode(dbCourse.skills))
          bindLong(18, dbCourse.offlinedAt)
          bindLong(19, if (dbCourse.isSocialEnabled) 1L else 0L)
          bindLong(20, if (dbCourse.canBeOffline) 1L else 0L)
          bindString(21, dbCourse.currentLanguage)
          bindString(22, dbCourse.defaultLanguage)
          bindString(23, dbCourse.availableTranslations?.let { database.DbCourseAdapter.availableTranslationsAdapter.encode(it) })
          // syncedAt is the value that SqlDelightCourseDao.get passes to isWithin.
          bindLong(24, dbCourse.syncedAt)
        }
    notifyQueries(-1292030622) { database.courseQueries.get }
  }

  private inner class GetQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    /**
     * SELECT * returns columns in table order, which the get mapper depends on.
     */
    override fun execute(): SqlCursor = driver.executeQuery(2047888717, """SELECT * FROM DbCourse WHERE id = ?""", 1) {
          bindString(1, id)
        }

    override fun toString(): String = "Course.sq:get"
  }
}
