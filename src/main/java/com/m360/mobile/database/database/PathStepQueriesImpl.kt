/*
 * Reads and writes rows of the DbPathStep table through a SQLDelight driver. The insert method
 * binds all nineteen fields as an upsert and then notifies every live query in the get list. The
 * get overloads build a GetQuery that selects the rows of one path and maps each cursor row by
 * column position, either into a caller's mapper or into a DbPathStep. Booleans are stored as 0/1
 * integers and Ints as Longs, and both are converted back on reading.
 */
package com.m360.mobile.database.database

import com.m360.mobile.database.path.DbPathStep
import com.m360.mobile.database.path.PathStepQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * The same M360DatabaseImpl is used in insert to reach this instance's get list for notification.
 */
internal class PathStepQueriesImpl(
  private val database: M360DatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), PathStepQueries {
  /**
   * Holds the queries built by get so that notifyQueries can tell their listeners to re-run after
   * a write. The copy-on-write list lets listeners be added or removed while a notification walks
   * it.
   */
  internal val get: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper reads columns by index 0 to 18, so the order of SELECT * in the table must match
   * the parameter order here. Columns read with !! throw a NullPointerException if the row holds
   * NULL there. isOptional is true only when the stored value is exactly 1, so 0 or 2 both read as
   * false. Nullable booleans stay null when the column is NULL. Long.toInt keeps only the low 32
   * bits of larger values.
   */
  public override fun <T : Any> `get`(pathId: kotlin.String, mapper: (
    pathId: kotlin.String,
    id: kotlin.String,
    type: kotlin.String,
    name: kotlin.String,
    description: kotlin.String?,
    authorId: kotlin.String?,
    isOptional: kotlin.Boolean,
    availabilityMode: kotlin.String?,
    availabilityRelativeDateValue: kotlin.Int?,
    availabilityRelativeDateUnit: kotlin.String?,
    minScore: kotlin.Double?,
    isAutoRegistrationEnabled: kotlin.Boolean?,
    isSelfRegistrationEnabled: kotlin.Boolean?,
    selfRegistrationDelayValue: kotlin.Int?,
    selfRegistrationDelayUnit: kotlin.String?,
    dueDateValue: kotlin.Int?,
    dueDateUnit: kotlin.String?,
    minTime: kotlin.Int?,
    maxTime: kotlin.Int?
  ) -> T): Query<T> = GetQuery(pathId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getLong(6)!! == 1L,
      cursor.getString(7),
      cursor.getLong(8)?.toInt(),
      cursor.getString(9),
      cursor.getDouble(10),
      cursor.getLong(11)?.let { it == 1L },
      cursor.getLong(12)?.let { it == 1L },
      cursor.getLong(13)?.toInt(),
      cursor.getString(14),
      cursor.getLong(15)?.toInt(),
      cursor.getString(16),
      cursor.getLong(17)?.toInt(),
      cursor.getLong(18)?.toInt()
    )
  }

  /**
   * Passes a lambda that forwards every column unchanged into the DbPathStep constructor. The
   * pathId_ name avoids shadowing the method's own pathId parameter.
   */
  public override fun `get`(pathId: kotlin.String): Query<com.m360.mobile.database.path.DbPathStep>
      = `get`(pathId) { pathId_, id, type, name, description, authorId, isOptional, availabilityMode,
      availabilityRelativeDateValue, availabilityRelativeDateUnit, minScore,
      isAutoRegistrationEnabled, isSelfRegistrationEnabled, selfRegistrationDelayValue,
      selfRegistrationDelayUnit, dueDateValue, dueDateUnit, minTime, maxTime ->
    com.m360.mobile.database.path.DbPathStep(
      pathId_,
      id,
      type,
      name,
      description,
      authorId,
      isOptional,
      availabilityMode,
      availabilityRelativeDateValue,
      availabilityRelativeDateUnit,
      minScore,
      isAutoRegistrationEnabled,
      isSelfRegistrationEnabled,
      selfRegistrationDelayValue,
      selfRegistrationDelayUnit,
      dueDateValue,
      dueDateUnit,
      minTime,
      maxTime
    )
  }

  /**
   * With INSERT OR REPLACE, SQLite deletes any existing row that conflicts on a unique or primary
   * key and writes this one in its place. Saving the same step twice therefore leaves one row.
   */
  public override fun insert(step: DbPathStep) {
    // The same integer identifier is passed to notifyQueries below, and the driver can use it to
    // reuse the prepared statement.
    driver.execute(-1165253083,
        """
    |INSERT OR REPLACE INTO DbPathStep(
    |    pathId,
    |    id,
    |    type,
    |    name,
    |    description,
    |    authorId,
    |    isOptional,
    |    availabilityMode,
    |    availabilityRelativeDateValue,
    |    availabilityRelativeDateUnit,
    |    minScore,
    |    isAutoRegistrationEnabled,
    |    isSelfRegistrationEnabled,
    |    selfRegistrationDelayValue,
    |    selfRegistrationDelayUnit,
    |    dueDateValue,
    |    dueDateUnit,
    |    minTime,
    |    maxTime
    |) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 19) {
          // Bind indexes are 1-based and follow the column list in the SQL text, so adding a
          // column means renumbering every later index and the count of 19.
          bindString(1, step.pathId)
          bindString(2, step.id)
          bindString(3, step.type)
          bindString(4, step.name)
          bindString(5, step.description)
          bindString(6, step.authorId)
          // For example, isOptional true binds 1L, which the get mapper reads back as true.
          bindLong(7, if (step.isOptional) 1L else 0L)
          bindString(8, step.availabilityMode)
          // A null Int binds SQL NULL through the safe call, and 7 binds 7L.
          bindLong(9, step.availabilityRelativeDateValue?.toLong())
          bindString(10, step.availabilityRelativeDateUnit)
          bindDouble(11, step.minScore)
          // true binds 1L, false binds 0L, and null binds NULL, keeping three distinct states.
          bindLong(12, step.isAutoRegistrationEnabled?.let { if (it) 1L else 0L })
          bindLong(13, step.isSelfRegistrationEnabled?.let { if (it) 1L else 0L })
          bindLong(14, step.selfRegistrationDelayValue?.toLong())
          bindString(15, step.selfRegistrationDelayUnit)
          bindLong(16, step.dueDateValue?.toLong())
          bindString(17, step.dueDateUnit)
          bindLong(18, step.minTime?.toLong())
          bindLong(19, step.maxTime?.toLong())
        }
    // Every registered get query is notified, whatever its pathId, because the list is not
    // filtered by key.
    notifyQueries(-1165253083) { database.pathStepQueries.get }
  }

  /**
   * As an inner class it uses the outer driver. Passing the get list lets Query register itself
   * there while it has listeners.
   */
  private inner class GetQuery<out T : Any>(
    public val pathId: kotlin.String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(get, mapper) {
    /**
     * pathId is bound at each execution, so re-running after a notification selects the current
     * rows for the same path.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1323089046,
        """SELECT * FROM DbPathStep WHERE pathId = ?""", 1) {
      bindString(1, pathId)
    }

    /**
     * Identifies the query as get in PathStep.sq when the query is printed.
     */
    public override fun toString(): String = "PathStep.sq:get"
  }
}
