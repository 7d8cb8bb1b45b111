/*
 * Turns a group deep link into a navigation Route. Users without authentication are sent to Auth
 * first; otherwise the group is requested through the repository, giving a Group route when the
 * request succeeds and NoAccess otherwise.
 */
package com.m360.android.navigation.deeplink.presenter.resolve.resolver

import com.m360.android.navigation.deeplink.presenter.resolve.Route
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.group.core.boundary.GroupRepository
import com.m360.mobile.util.isSuccess
import com.m360.mobile.util.toId
import javax.inject.Inject
import kotlin.time.Duration

internal class GroupDeepLinkResolver @Inject constructor(
    private val accountRepository: AccountRepository,
    private val groupRepository: GroupRepository
) {

    suspend fun resolve(groupId: String): Route {
        if (accountRepository.hasAuthentication().not()) {
            return Route.Auth
        }
        return if (isGroupAccessible(groupId)) {
            Route.Group(groupId)
        } else {
            Route.NoAccess
        }
    }

    /**
     * Access is judged only by whether getGroup succeeds, so a network failure is also treated as
     * no access.
     */
    private suspend fun isGroupAccessible(groupId: String): Boolean {
        return groupRepository
            .getGroup(groupId.toId(), Duration.ZERO)
            .isSuccess()
    }

}
