/*
 * Reads and writes rows of the DbAccountUser table through a SQLDelight driver, turning each row
 * into caller-chosen objects or DbAccountUser values. Each read method returns a Query that
 * records itself in one of three shared listener lists, and the SQL runs only when that query
 * executes. Every read decodes the same thirteen columns by position. insert writes a full row and
 * then notifies all three lists, so any open query can re-run against the changed table.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.account.AccountUserQueries
import com.m360.mobile.database.account.DbAccountUser
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class AccountUserQueriesImpl(internal val database: M360DatabaseImpl, private val driver: SqlDriver) : TransacterImpl(driver),
    AccountUserQueries {
  /**
   * Holds the live queries created by getById; insert notifies this list along with getByMail and
   * getAll after every write.
   */
  internal val getById: MutableList<Query<*>> = copyOnWriteList()

  internal val getByMail: MutableList<Query<*>> = copyOnWriteList()

  internal val getAll: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by index 0 to 12, so the mapper order must match the column order that SELECT
   * * returns. The two list columns are stored as strings and decoded by the database adapters.
   * Integer flags count as true only when they equal 1, so 1 gives true and 0 or 2 give false.
   * Column 10 (username) is the only one allowed to be null; a null in any other column makes the
   * !! throw.
   */
  override fun <T : Any> getById(id: String, mapper: (
    id: String,
    mail: String,
    name: String,
    companyId: String,
    groupIds: List<String>,
    administratedGroupIds: List<String>,
    bCrypt: String,
    hashVersion: Int,
    hasDefaultPassword: Boolean,
    isFromSso: Boolean,
    username: String?,
    noEmail: Boolean,
    syncedAt: Long
  ) -> T): Query<T> = GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.DbAccountUserAdapter.groupIdsAdapter.decode(cursor.getString(4)!!),
      database.DbAccountUserAdapter.administratedGroupIdsAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10),
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!!
    )
  }

  /**
   * Supplies a mapper that copies the thirteen values unchanged into a DbAccountUser.
   */
  override fun getById(id: String): Query<DbAccountUser> = getById(id) { id_, mail, name, companyId, groupIds, administratedGroupIds, bCrypt, hashVersion, hasDefaultPassword, isFromSso, username, noEmail, syncedAt ->
    DbAccountUser(
      id_,
      mail,
      name,
      companyId,
      groupIds,
      administratedGroupIds,
      bCrypt,
      hashVersion,
      hasDefaultPassword,
      isFromSso,
      username,
      noEmail,
      syncedAt
    )
  }

  /**
   * Same decoding as getById, but the row is selected by an exact match on the mail column.
   */
  override fun <T : Any> getByMail(mail: String, mapper: (
    id: String,
    mail: String,
    name: String,
    companyId: String,
    groupIds: List<String>,
    administratedGroupIds: List<String>,
    bCrypt: String,
    hashVersion: Int,
    hasDefaultPassword: Boolean,
    isFromSso: Boolean,
    username: String?,
    noEmail: Boolean,
    syncedAt: Long
  ) -> T): Query<T> = GetByMailQuery(mail) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.DbAccountUserAdapter.groupIdsAdapter.decode(cursor.getString(4)!!),
      database.DbAccountUserAdapter.administratedGroupIdsAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10),
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!!
    )
  }

  /**
   * Supplies a mapper that builds a DbAccountUser from each row matched by mail.
   */
  override fun getByMail(mail: String): Query<DbAccountUser> = getByMail(mail) { id, mail_, name, companyId, groupIds, administratedGroupIds, bCrypt, hashVersion, hasDefaultPassword, isFromSso, username, noEmail, syncedAt ->
    DbAccountUser(
      id,
      mail_,
      name,
      companyId,
      groupIds,
      administratedGroupIds,
      bCrypt,
      hashVersion,
      hasDefaultPassword,
      isFromSso,
      username,
      noEmail,
      syncedAt
    )
  }

  /**
   * The statement takes no parameters, so the base Query is built directly with fixed SQL and
   * registered in the getAll list instead of a private subclass.
   */
  override fun <T : Any> getAll(mapper: (
    id: String,
    mail: String,
    name: String,
    companyId: String,
    groupIds: List<String>,
    administratedGroupIds: List<String>,
    bCrypt: String,
    hashVersion: Int,
    hasDefaultPassword: Boolean,
    isFromSso: Boolean,
    username: String?,
    noEmail: Boolean,
    syncedAt: Long
  ) -> T): Query<T> = Query(674262748, getAll, driver, "AccountUser.sq", "getAll",
      "SELECT * FROM DbAccountUser") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      database.DbAccountUserAdapter.groupIdsAdapter.decode(cursor.getString(4)!!),
      database.DbAccountUserAdapter.administratedGroupIdsAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!,
      cursor.getLong(7)!!.toInt(),
      cursor.getLong(8)!! == 1L,
      cursor.getLong(9)!! == 1L,
      cursor.getString(10),
      cursor.getLong(11)!! == 1L,
      cursor.getLong(12)!!
    )
  }

  /**
   * Supplies a mapper that builds one DbAccountUser for each row in the table.
   */
  override fun getAll(): Query<DbAccountUser> = getAll { id, mail, name, companyId, groupIds, administratedGroupIds, bCrypt, hashVersion, hasDefaultPassword, isFromSso, username, noEmail, syncedAt ->
    DbAccountUser(
      id,
      mail,
      name,
      companyId,
      groupIds,
      administratedGroupIds,
      bCrypt,
      hashVersion,
      hasDefaultPassword,
      isFromSso,
      username,
      noEmail,
      syncedAt
    )
  }

  /**
   * With INSERT OR REPLACE, a row that clashes on a unique or primary key is replaced rather than
   * causing the statement to fail.
   */
  override fun insert(user: DbAccountUser) {
    driver.execute(739837738, """
        |INSERT OR REPLACE INTO DbAccountUser(
        |    id,
        |    mail,
        |    name,
        |    companyId,
        |    groupIds,
        |    administratedGroupIds,
        |    bCrypt,
        |    hashVersion,
        |    hasDefaultPassword,
        |    isFromSso,
        |    username,
        |    noEmail,
        |    syncedAt
        |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 13) {
          bindString(1, user.id)
          bindString(2, user.mail)
          bindString(3, user.name)
          bindString(4, user.companyId)
          // The same adapters decode these strings on read, so encode and decode must stay inverse
          // or lists will not round-trip.
          bindString(5, database.DbAccountUserAdapter.groupIdsAdapter.encode(user.groupIds))
          bindString(6, database.DbAccountUserAdapter.administratedGroupIdsAdapter.encode(user.administratedGroupIds))
          bindString(7, user.bCrypt)
          bindLong(8, user.hashVersion.toLong())
          // Booleans are stored as 1L or 0L; for example, true is stored as 1 and reads back as
          // true through the == 1L check.
          bindLong(9, if (user.hasDefaultPassword) 1L else 0L)
          bindLong(10, if (user.isFromSso) 1L else 0L)
          // username may be null, and it is bound as is; every read method accepts a null in this
          // column.
          bindString(11, user.username)
          bindLong(12, if (user.noEmail) 1L else 0L)
          bindLong(13, user.syncedAt)
        }
    // Any insert can change what each of the three reads returns, so all their listeners are told
    // to re-run.
    notifyQueries(739837738, {database.accountUserQueries.getById +
        database.accountUserQueries.getByMail +
        database.accountUserQueries.getAll})
  }

  /**
   * Passing getById to the base constructor places this query in the shared list that insert
   * notifies; execute runs the SELECT again on each call with the stored id bound.
   */
  private inner class GetByIdQuery<out T : Any>(
    val id: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getById, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-572649993,
        "SELECT * FROM DbAccountUser WHERE id = ?", 1) {
          bindString(1, id)
        }

    override fun toString(): String = "AccountUser.sq:getById"
  }

  /**
   * Mirrors GetByIdQuery but filters on mail; it registers in the getByMail list so that inserts
   * refresh it.
   */
  private inner class GetByMailQuery<out T : Any>(
    val mail: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getByMail, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-560709741,
        "SELECT * FROM DbAccountUser WHERE mail = ?", 1) {
          bindString(1, mail)
        }

    override fun toString(): String = "AccountUser.sq:getByMail"
  }
}
