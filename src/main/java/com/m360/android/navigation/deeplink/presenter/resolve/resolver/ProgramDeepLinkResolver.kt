/*
 * Turns a program deep link, which may name a module, into a session Route. Users are first
 * checked for authentication, and then the program must be fetched successfully before a route is
 * returned.
 */
package com.m360.android.navigation.deeplink.presenter.resolve.resolver

import com.m360.android.core.program.data.api.ProgramApi
import com.m360.android.navigation.deeplink.presenter.resolve.Route
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.getOrDefault
import javax.inject.Inject

internal class ProgramDeepLinkResolver @Inject constructor(
    private val accountRepository: AccountRepository,
    private val backend: ProgramApi
) {

    suspend fun resolve(programId: String, moduleIndex: String? = null): Route {
        return if (accountRepository.hasAuthentication()) {
            getProgramFromNetwork(programId, moduleIndex)
        } else {
            Route.Auth
        }
    }

    private suspend fun getProgramFromNetwork(programId: String, moduleIndex: String?): Route {
        return backend
            .getProgram(programId)
            .map { routeToSession(programId, moduleIndex) }
            .getOrDefault(Route.NoAccess)
    }

    private fun routeToSession(programId: String, moduleIndex: String?): Route {
        // The default null moduleIndex opens the session itself; moduleIndex "2" gives
        // SessionModule(programId, "2").
        return if (moduleIndex == null) Route.Session(programId) else Route.SessionModule(programId, moduleIndex)
    }

}
