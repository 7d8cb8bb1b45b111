package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

/** The id of the created post or reply. */
@Serializable
data class ApiReplyResponse(
    val _id: String,
)
