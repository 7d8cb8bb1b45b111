/*
 * Gives the signed-in account: the account user as a success-or-error Either, whether
 * authentication exists, and the current authentication.
 */
package com.m360.mobile.account.core.boundary

import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.account.core.entity.Authentication
import com.m360.mobile.util.Either

interface AccountRepository {
    suspend fun getAccountUser(): Either<AccountUser, Throwable>

    suspend fun hasAuthentication(): Boolean

    /** Null when nobody is signed in. */
    fun getAuthentication(): Authentication?
}
