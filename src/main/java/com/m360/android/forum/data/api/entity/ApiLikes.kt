package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

/** status: whether the requesting user likes it. */
@Serializable
data class ApiLikes(
    val reactorCount: Int,
    val status: Boolean,
    val likers: List<String>,
)
