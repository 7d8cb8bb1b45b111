/*
 * Signs a user in and returns a Response for the caller to route on. Offline, it reads the account
 * user by mail and checks the password against the stored BCrypt hash. Online, it posts the
 * credentials through LoginApi and interprets the result string. A successful online login stores
 * the account user first, then the authentication and token. Both offline and online success
 * report whether the account still has its default password.
 */
package com.m360.android.login.core.interactor

import com.m360.android.login.data.api.ApiAccountUser
import com.m360.android.login.data.api.ApiLogin
import com.m360.android.login.data.api.LoginApi
import com.m360.mobile.account.core.entity.AccountUser
import com.m360.mobile.account.core.entity.Authentication
import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.account.data.AuthenticationDao
import com.m360.mobile.util.Either
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import com.m360.mobile.util.network.NetworkChecker
import com.m360.mobile.util.toId
import com.m360.mobile.util.toIds
import org.mindrot.jbcrypt.BCrypt

/**
 * Online, the backend checks the password and opens a session: its token and the account user are kept on the device.
 * Offline, the account stored on this device signs in again when the password matches its stored hash.
 */
class LoginInteractor(
    private val loginApi: LoginApi,
    private val networkChecker: NetworkChecker,
    private val authenticationDao: AuthenticationDao,
    private val accountUserDao: AccountUserDao,
) {
    suspend fun execute(mail: String, password: String): Response {
        if (!networkChecker.isConnected()) {
            // Offline, a missing user and a wrong password both give WrongPassword, so UnknownMail
            // is never returned on this path.
            val user = accountUserDao.getByMail(mail)?.takeIf { BCrypt.checkpw(password, it.bCrypt) }
            return user?.let { Response.Success(it.hasDefaultPassword) } ?: Response.WrongPassword
        }
        return when (val login = loginApi.login(ApiLogin(mail, password))) {
            is Either.Second -> Response.Failure(login.value.toM360Error())
            is Either.First -> with(login.value) {
                when (result) {
                    "success" -> if (token != null && user != null) {
                        // The stored user includes the bCrypt hash, which the offline path checks
                        // on later sign-ins.
                        accountUserDao.insert(user.toAccountUser())
                        authenticationDao.save(Authentication(user.mail), token)
                        Response.Success(user.hasDefaultPassword)
                    } else {
                        null
                    }
                    "wrongPassword" -> Response.WrongPassword
                    "unknownMail" -> Response.UnknownMail
                    else -> null
                } ?: Response.Failure(M360Error.Unknown(IllegalStateException("Unknown login result $result")))
            }
        }
    }

    /**
     * Callers can tell the two refusals, WrongPassword and UnknownMail, apart from a technical
     * Failure.
     */
    sealed class Response {
        data class Success(val hasDefaultPassword: Boolean) : Response()
        object WrongPassword : Response()
        object UnknownMail : Response()
        data class Failure(val error: M360Error) : Response()
    }
}

/**
 * Maps the API user to the stored entity. Ids go through toId and toIds, and syncedAt is stamped
 * with the current time.
 */
private fun ApiAccountUser.toAccountUser() = AccountUser(
    id = _id.toId(),
    mail = mail,
    name = name,
    companyId = companyId.toId(),
    groupIds = groupIds.toIds(),
    administratedGroupIds = administratedGroupIds.toIds(),
    bCrypt = bCrypt,
    hashVersion = hashVersion,
    hasDefaultPassword = hasDefaultPassword,
    isFromSso = isFromSso,
    username = username,
    noEmail = noEmail,
    syncedAt = Timestamp.now(),
)
