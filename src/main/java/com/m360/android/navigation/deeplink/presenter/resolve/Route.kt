/*
 * Lists the destinations a deep link can resolve to: sign-in, a refusal, a group, a forum post, a
 * program, or one of a program's modules. The data classes carry the ids each destination needs.
 */
package com.m360.android.navigation.deeplink.presenter.resolve

import com.m360.mobile.forum.core.entity.PostCollectionType

/** Where a link leads. */
sealed class Route {
    object Auth : Route()

    object NoAccess : Route()

    data class Group(val groupId: String) : Route()

    data class Forum(val targetId: String, val collectionType: PostCollectionType, val postId: String) : Route()

    data class Session(val programId: String) : Route()

    data class SessionModule(val programId: String, val moduleIndex: String) : Route()
}
