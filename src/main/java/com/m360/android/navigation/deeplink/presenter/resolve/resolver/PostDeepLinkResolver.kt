/*
 * Turns a forum post deep link into a Route. After an authentication check, the post is fetched
 * over the network, and its target id and collection type together choose the forum to open with
 * the post.
 */
package com.m360.android.navigation.deeplink.presenter.resolve.resolver

import com.m360.android.forum.data.api.ForumApi
import com.m360.android.forum.data.api.mapper.toModel
import com.m360.android.navigation.deeplink.presenter.resolve.Route
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.getOrDefault
import javax.inject.Inject

internal class PostDeepLinkResolver @Inject constructor(
    private val accountRepository: AccountRepository,
    private val forumApi: ForumApi
) {

    suspend fun resolve(postId: String): Route {
        return if (accountRepository.hasAuthentication()) {
            getPostFromNetwork(postId)
        } else {
            Route.Auth
        }
    }

    private suspend fun getPostFromNetwork(postId: String): Route {
        return forumApi
            .getPost(postId)
            .map { apiPost ->
                val targetId = apiPost.target?._id
                val collectionType = apiPost.target?.collection?.toModel()
                when {
                    targetId != null && collectionType != null -> Route.Forum(targetId, collectionType, postId)
                    else -> Route.NoAccess
                }
            }.getOrDefault(Route.NoAccess)
    }

}
