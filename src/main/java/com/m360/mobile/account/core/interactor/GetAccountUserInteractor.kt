/*
 * Fetches the account, then looks up the matching User by its id. The first failing step
 * short-circuits, and its error is converted to M360Error and reported before being returned.
 */
package com.m360.mobile.account.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error

/** The signed-in user as a User (with job); failures are reported. */
class GetAccountUserInteractor(
    private val accountRepository: AccountRepository,
    private val userRepository: UserRepository,
) {
    suspend fun execute(): Response {
        val user = accountRepository.getAccountUser()
            .flatMap { account -> userRepository.getUsers(setOf(account.id)).getValue(account.id) }
        return when (user) {
            is Either.First -> Response.Success(user.value)
            is Either.Second -> Response.Failure(user.value.toM360Error().also { it.report() })
        }
    }

    sealed class Response {
        data class Success(val user: User) : Response()
        data class Failure(val error: M360Error) : Response()
    }
}
