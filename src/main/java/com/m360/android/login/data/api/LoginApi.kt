package com.m360.android.login.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.serialization.Serializable

class LoginApi(private val client: HttpClient) {
    suspend fun getKnownLogins(): Either<List<String>, Throwable> = try {
        Success(client.get("login/knownLogins").body())
    } catch (e: Throwable) {
        Failure(e)
    }

    suspend fun getLoginType(email: String): Either<ApiLoginType, Throwable> = try {
        Success(client.get("login/type") { parameter("email", email) }.body())
    } catch (e: Throwable) {
        Failure(e)
    }
}

/** type is "password", "sso" (with sso) or "resignedCompany". */
@Serializable
data class ApiLoginType(val type: String, val sso: ApiSso? = null)

@Serializable
data class ApiSso(val name: String, val url: String)
