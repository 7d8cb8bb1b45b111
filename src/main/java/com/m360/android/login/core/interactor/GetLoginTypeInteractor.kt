/*
 * Decides which login step an email needs and returns one Response case. Connectivity is checked
 * first. Online, the backend's type string is mapped to a case, and any unexpected answer becomes
 * a Failure.
 */
package com.m360.android.login.core.interactor

import com.m360.android.login.data.api.LoginApi
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.core.entity.Sso
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.network.NetworkChecker

/**
 * Online, the backend tells which login the email needs. Offline, only the account stored on this device can
 * sign in again, with its password.
 */
class GetLoginTypeInteractor(
    private val loginApi: LoginApi,
    private val networkChecker: NetworkChecker,
    private val accountRepository: AccountRepository,
) {
    suspend fun execute(email: String): Response {
        if (!networkChecker.isConnected()) {
            // The email is compared with the mail of the stored authentication. With no stored
            // authentication the comparison is false, which gives NoOfflineData.
            return if (accountRepository.getAuthentication()?.mail == email) Response.NeedsPassword else Response.NoOfflineData
        }
        return when (val loginType = loginApi.getLoginType(email)) {
            is Either.Second -> Response.Failure(loginType.value.toM360Error())
            is Either.First -> with(loginType.value) {
                // The type strings are matched exactly. An "sso" type without sso data yields
                // null, as does any other string, and the elvis below turns that null into a
                // Failure naming the type.
                when (type) {
                    "password" -> Response.NeedsPassword
                    "resignedCompany" -> Response.ResignedCompany
                    "sso" -> sso?.let { Response.NeedsSso(Sso(it.name, it.url)) }
                    else -> null
                } ?: Response.Failure(M360Error.Unknown(IllegalStateException("Unknown login type $type")))
            }
        }
    }

    /**
     * NeedsSso carries the name and URL copied from ApiSso.
     */
    sealed class Response {
        data class Failure(val error: M360Error) : Response()
        object NeedsPassword : Response()
        data class NeedsSso(val sso: Sso) : Response()
        object NoOfflineData : Response()
        object ResignedCompany : Response()
    }
}
