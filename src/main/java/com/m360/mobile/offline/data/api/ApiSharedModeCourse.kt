package com.m360.mobile.offline.data.api

import kotlinx.serialization.Serializable

/**
 * One entry of [ApiSharedModeContents.courses]; only `_id` is required.
 */
@Serializable
internal data class ApiSharedModeCourse(
    val _id: String,
    val offlinedAt: String? = null,
    /** Group IDs the course belongs to. */
    val groups: List<String> = emptyList(),
)
