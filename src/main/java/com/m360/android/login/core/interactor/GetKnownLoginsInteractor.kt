/*
 * Fetches the known logins through LoginApi and maps its Either to a Success holding the list or a
 * Failure holding the error converted to M360Error.
 */
package com.m360.android.login.core.interactor

import com.m360.android.login.data.api.LoginApi
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error

/** The logins the backend knows, offered at the email step. */
class GetKnownLoginsInteractor(private val loginApi: LoginApi) {
    suspend fun execute(): Response = when (val logins = loginApi.getKnownLogins()) {
        is Either.First -> Response.Success(logins.value)
        is Either.Second -> Response.Failure(logins.value.toM360Error())
    }

    /**
     * Being sealed lets callers handle both outcomes exhaustively in a when.
     */
    sealed class Response {
        data class Success(val logins: List<String>) : Response()
        data class Failure(val error: M360Error) : Response()
    }
}
