/*
 * Sends the change request through AccountApi and turns the reply into a Response. A transport
 * failure becomes Failure with its M360Error, and each known result string becomes its own
 * outcome.
 */
package com.m360.mobile.account.core.interactor

import com.m360.mobile.account.data.api.AccountApi
import com.m360.mobile.account.data.api.ApiChangePassword
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

/** The backend checks the current password and its password rules before storing the new one. */
class ChangePasswordInteractor(private val accountApi: AccountApi) {
    suspend fun execute(mail: String, currentPassword: String, newPassword: String): Response =
        when (val result = accountApi.changePassword(ApiChangePassword(mail, currentPassword, newPassword))) {
            is Either.Second -> Response.Failure(result.value.toM360Error())
            is Either.First -> when (result.value.result) {
                "success" -> Response.Success
                "wrongCurrentPassword" -> Response.WrongCurrentPassword
                "invalidNewPassword" -> Response.InvalidNewPassword
                "reusedPassword" -> Response.ReusedPassword
                else -> Response.Failure(M360Error.Unknown(IllegalStateException("Unknown result ${result.value.result}")))
            }
        }

    /**
     * Callers match on this: Success, one case per rejected-password reason, or Failure for
     * transport errors and unknown results.
     */
    sealed class Response {
        object Success : Response()
        object WrongCurrentPassword : Response()
        object InvalidNewPassword : Response()
        object ReusedPassword : Response()
        data class Failure(val error: M360Error) : Response()
    }
}
