/*
 * Runs the user table's SQL through the SqlDriver. get returns a Query that runs its SELECT only
 * when read and maps the row into DbUser. insert upserts a row and then notifies. GetQuery hands
 * the get list to the Query base class, and insert passes that same list to notifyQueries, so
 * readers of get learn that the table changed.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.user.DbUser
import com.m360.mobile.database.user.UserQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class UserQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), UserQueries {
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper reads columns by index in DbUser's constructor order, relying on SELECT * returning
   * them in that order. Columns 0 (id), 2 (mail) and 12 (syncedAt) are asserted with !!, so a NULL
   * there throws NullPointerException.
   */
  override fun get(id: String): Query<DbUser> = GetQuery(id) { cursor ->
    DbUser(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getLong(11),
      cursor.getLong(12)!!
    )
  }

  override fun insert(dbUser: DbUser) {
    // On a uniqueness conflict, INSERT OR REPLACE replaces the stored row with these 13 values
    // instead of failing.
    driver.execute(-1973623534, """
        |INSERT OR REPLACE INTO DbUser(
        |    id,
        |    name,
        |    mail,
        |    job,
        |    firstName,
        |    lastName,
        |    phone,
        |    linkedInLink,
        |    twitterLink,
        |    biography,
        |    organisationName,
        |    modifiedAt,
        |    syncedAt
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 13) {
          bindString(1, dbUser.id)
          bindString(2, dbUser.name)
          bindString(3, dbUser.mail)
          bindString(4, dbUser.job)
          bindString(5, dbUser.firstName)
          bindString(6, dbUser.lastName)
          bindString(7, dbUser.phone)
          bindString(8, dbUser.linkedInLink)
          bindString(9, dbUser.twitterLink)
          bindString(10, dbUser.biography)
          bindString(11, dbUser.organisationName)
          bindLong(12, dbUser.modifiedAt)
          bindLong(13, dbUser.syncedAt)
        }
    // Runs after the write so that notified queries read the new row; the list comes from
    // database.userQueries.
    notifyQueries(-1973623534) { database.userQueries.get }
  }

  /**
   * Keeps id so that each execute binds the same value again.
   */
  private inner class GetQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(975385501, """SELECT * FROM DbUser WHERE id = ?""", 1) {
          bindString(1, id)
        }

    override fun toString(): String = "User.sq:get"
  }
}
