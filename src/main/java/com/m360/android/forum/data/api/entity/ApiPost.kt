/*
 * Defines the serializable shape of a forum post, with nested Group and Target objects holding the
 * ids that the post refers to.
 */
package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

/**
 * Fields without a default, including the nullable replies, archivedAt and target, must appear in
 * the input. Group, attachment and mentions may be left out and then become null.
 */
@Serializable
data class ApiPost(
    val _id: String,
    val author: String,
    val company: String,
    val group: Group? = null,
    val self: String,
    val likes: ApiLikes,
    val replies: List<ApiReply>?,
    val attachment: ApiAttachment? = null,
    val mentions: List<ApiMention>? = null,
    val modifiedAt: String,
    val archivedAt: String?,
    val target: Target?,
) {
    @Serializable
    data class Group(
        val _id: String,
    )

    /**
     * The collection type may be null while the target id is still required.
     */
    @Serializable
    data class Target(
        val _id: String,
        val collection: ApiPostCollectionType?,
    )
}
