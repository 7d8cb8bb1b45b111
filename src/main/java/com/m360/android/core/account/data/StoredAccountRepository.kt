/*
 * Answers account questions from two local stores: the authentication DAO says who is signed in,
 * and the account user DAO finds that user by mail.
 */
package com.m360.android.core.account.data

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.account.core.entity.Authentication
import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.account.data.AuthenticationDao
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success

/** The signed-in account: its authentication kept on the device, its user in the database. */
class StoredAccountRepository(
    private val authenticationDao: AuthenticationDao,
    private val accountUserDao: AccountUserDao,
) : AccountRepository {
    /**
     * No stored authentication and no user under that mail both end in the same
     * NoSuchElementException failure.
     */
    override suspend fun getAccountUser(): Either<AccountUser, Throwable> =
        getAuthentication()?.let { accountUserDao.getByMail(it.mail) }?.let(::Success)
            ?: Failure(NoSuchElementException("No signed-in account user"))

    /**
     * True as soon as a mail is stored, whether or not its user is in the database.
     */
    override suspend fun hasAuthentication() = getAuthentication() != null

    override fun getAuthentication(): Authentication? = authenticationDao.get()
}
