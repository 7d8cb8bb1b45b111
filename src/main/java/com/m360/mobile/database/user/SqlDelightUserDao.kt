/*
 * Caches users by id. get returns the row only while its syncedAt is within the requested
 * freshness, and insert stamps syncedAt with the current time.
 */
package com.m360.mobile.database.user

import com.m360.mobile.database.M360Database
import com.m360.mobile.database.util.isWithin
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.user.data.UserDao
import com.m360.mobile.util.Id
import kotlin.time.Duration

/** A user holds only a name and a job: the other columns stay empty. */
internal class SqlDelightUserDao(private val database: M360Database) : UserDao {
    override fun get(id: Id<User>, freshness: Duration) = database.userQueries.get(id.raw).executeAsOneOrNull()
        ?.takeIf { it.syncedAt.isWithin(freshness) }
        ?.let { User(id, it.name, it.job) }

    /**
     * mail is written as an empty string because that column can't be null.
     */
    override fun insert(user: User) = database.userQueries.insert(
        DbUser(user.id.raw, user.name, "", user.job, null, null, null, null, null, null, null, null, System.currentTimeMillis()),
    )
}
