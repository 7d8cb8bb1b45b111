/*
 * A reply as the API returns it; mentions, company and attachment fall back to null when absent.
 */
package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiReply(
    val _id: String,
    val author: String,
    val self: String,
    val mentions: List<ApiMention>? = null,
    val company: String? = null,
    val likes: ApiLikes,
    val attachment: ApiAttachment? = null,
)
