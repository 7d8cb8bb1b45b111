/*
 * Wraps three account endpoints. Each call catches every Throwable, coroutine cancellation
 * included, and returns it as Failure, so callers get an Either instead of an exception.
 */
package com.m360.mobile.account.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.Serializable

class AccountApi(private val client: HttpClient) {
    /** result is "success", "wrongCurrentPassword", "invalidNewPassword" or "reusedPassword". */
    suspend fun changePassword(body: ApiChangePassword): Either<ApiChangePasswordResult, Throwable> = try {
        // body() decodes the reply into the declared result type.
        Success(client.post("account/password") { setBody(body) }.body())
    } catch (e: Throwable) {
        Failure(e)
    }

    suspend fun resetPassword(mail: String): Either<Unit, Throwable> = try {
        // Only success matters here; the response body is not read.
        client.post("account/passwordReset") { setBody(ApiPasswordReset(mail)) }
        Success(Unit)
    } catch (e: Throwable) {
        Failure(e)
    }

    suspend fun getLegalUrls(): Either<ApiLegalUrls, Throwable> = try {
        Success(client.get("account/legalUrls").body())
    } catch (e: Throwable) {
        Failure(e)
    }
}

@Serializable
data class ApiChangePassword(val mail: String, val currentPassword: String, val newPassword: String)

@Serializable
data class ApiChangePasswordResult(val result: String)

@Serializable
data class ApiPasswordReset(val mail: String)

/**
 * privacyPolicyUrl defaults to null, so a reply without it still decodes; termsOfUseUrl is
 * required.
 */
@Serializable
data class ApiLegalUrls(val privacyPolicyUrl: String? = null, val termsOfUseUrl: String)
