package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

/** collection is "users" or "groups". */
@Serializable
data class ApiMention(
    val _id: String,
    val collection: String,
    val disabled: Boolean,
)
