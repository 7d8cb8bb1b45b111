/*
 * Request body for a reply: text, optional attachment id, mentions.
 */
package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiReplyArgs(
    val text: String,
    val attachment: String?,
    val mentions: List<ApiMention>,
)
