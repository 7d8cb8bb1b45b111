/*
 * Request body for publishing a post: the target element, the text, an optional attachment,
 * optional context ids, the mentions, and the pinned, moderation and announcement flags.
 */
package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiPostArgs(
    val target: Target,
    val text: String,
    val attachment: String?,
    val courseId: String?,
    val programSessionId: String?,
    val pathSessionId: String?,
    val groupId: String?,
    val mentions: List<ApiMention>,
    val pinned: Boolean,
    val pendingModeration: Boolean,
    val isAnnouncement: Boolean,
) {
    @Serializable
    data class Target(
        val _id: String,
        val collection: ApiPostCollectionType,
    )
}
