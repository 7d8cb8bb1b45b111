/*
 * Wraps three backend login calls made on a Ktor HttpClient, each returning an Either. Success
 * holds the decoded body, and Failure holds whatever was thrown by the request or by decoding.
 * Paths are relative and resolve against the client's configured base. The @Serializable classes
 * below are the request and response bodies.
 */
package com.m360.android.login.data.api

import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.serialization.Serializable

class LoginApi(private val client: HttpClient) {
    /**
     * The body type is inferred from the declared return type, here List<String>.
     */
    suspend fun getKnownLogins(): Either<List<String>, Throwable> = try {
        Success(client.get("login/knownLogins").body())
    } catch (e: Throwable) {
        Failure(e)
    }

    suspend fun getLoginType(email: String): Either<ApiLoginType, Throwable> = try {
        // The email is sent as a query parameter.
        Success(client.get("login/type") { parameter("email", email) }.body())
    } catch (e: Throwable) {
        Failure(e)
    }

    /** result is "success" (with the session's token and the account user), "wrongPassword" or "unknownMail". */
    suspend fun login(body: ApiLogin): Either<ApiLoginResult, Throwable> = try {
        // setBody serializes ApiLogin through the client's installed content negotiation.
        Success(client.post("login") { setBody(body) }.body())
    } catch (e: Throwable) {
        Failure(e)
    }
}

/** type is "password", "sso" (with sso) or "resignedCompany". */
@Serializable
data class ApiLoginType(val type: String, val sso: ApiSso? = null)

/**
 * GetLoginTypeInteractor copies this into an Sso.
 */
@Serializable
data class ApiSso(val name: String, val url: String)

@Serializable
data class ApiLogin(val mail: String, val password: String)

/**
 * token and user default to null, so a refusal without them still decodes.
 */
@Serializable
data class ApiLoginResult(val result: String, val token: String? = null, val user: ApiAccountUser? = null)

/**
 * Fields with defaults may be absent from the JSON. The lists default to empty and hashVersion to
 * BCRYPT_HASH.
 */
@Serializable
data class ApiAccountUser(
    val _id: String,
    val mail: String,
    val name: String,
    val companyId: String,
    val groupIds: List<String> = emptyList(),
    val administratedGroupIds: List<String> = emptyList(),
    val bCrypt: String,
    val hashVersion: AccountUser.HashVersion = AccountUser.HashVersion.BCRYPT_HASH,
    val hasDefaultPassword: Boolean = false,
    val isFromSso: Boolean = false,
    val username: String? = null,
    val noEmail: Boolean = false,
)
