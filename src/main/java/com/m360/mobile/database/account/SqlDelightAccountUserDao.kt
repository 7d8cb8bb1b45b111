/*
 * Implements account-user data access on top of the generated queries, converting between the
 * domain AccountUser and the stored DbAccountUser row. Reads execute at once and map each row with
 * toModel, and the write maps with toDb before inserting. The two conversions must stay symmetric,
 * including the hash version, which is stored as 1 or 2.
 */
package com.m360.mobile.database.account

import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.database.M360Database
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.getRaws
import com.m360.mobile.util.toId
import com.m360.mobile.util.toIds

internal class SqlDelightAccountUserDao(private val database: M360Database) : AccountUserDao {
    /**
     * Returns null when no row matches, and executeAsOneOrNull throws if more than one row
     * matches.
     */
    override fun get(id: Id<User>) = database.accountUserQueries.getById(id.raw).executeAsOneOrNull()?.toModel()

    override fun getByMail(mail: String) =
        database.accountUserQueries.getByMail(mail).executeAsOneOrNull()?.toModel()

    override fun getAll() = database.accountUserQueries.getAll().executeAsList().map { it.toModel() }

    override fun insert(user: AccountUser) = database.accountUserQueries.insert(user.toDb())
}

private fun DbAccountUser.toModel() = AccountUser(
    id = id.toId(),
    mail = mail,
    name = name,
    companyId = companyId.toId(),
    groupIds = groupIds.toIds(),
    administratedGroupIds = administratedGroupIds.toIds(),
    bCrypt = bCrypt,
    hashVersion = hashVersion.toHashVersion(),
    hasDefaultPassword = hasDefaultPassword,
    isFromSso = isFromSso,
    username = username,
    noEmail = noEmail,
    syncedAt = Timestamp(syncedAt),
)

private fun AccountUser.toDb() = DbAccountUser(
    id = id.raw,
    mail = mail,
    name = name,
    companyId = companyId.raw,
    groupIds = groupIds.getRaws(),
    administratedGroupIds = administratedGroupIds.getRaws(),
    bCrypt = bCrypt,
    hashVersion = hashVersion.toInt(),
    hasDefaultPassword = hasDefaultPassword,
    isFromSso = isFromSso,
    username = username,
    noEmail = noEmail,
    syncedAt = syncedAt.milliseconds,
)

/**
 * This is an exhaustive when on the enum with no else, so adding a HashVersion constant breaks the
 * build until it gets a number here. It also needs a branch in toHashVersion, whose else would
 * otherwise read it back as BCRYPT_HASH.
 */
private fun AccountUser.HashVersion.toInt() = when (this) {
    AccountUser.HashVersion.PBKDF2_BCRYPT_HASH -> 0x01
    AccountUser.HashVersion.BCRYPT_HASH -> 0x02
}

// Any stored value other than 1 is read as plain bcrypt
private fun Int.toHashVersion() = when (this) {
    0x01 -> AccountUser.HashVersion.PBKDF2_BCRYPT_HASH
    else -> AccountUser.HashVersion.BCRYPT_HASH
}
