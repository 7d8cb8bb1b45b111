package com.m360.mobile.offline.data.api

import kotlinx.serialization.Serializable

/**
 * Shared-mode contents payload. Every list is optional and defaults to empty.
 */
@Serializable
internal data class ApiSharedModeContents(
    val courses: List<ApiSharedModeCourse> = emptyList(),
    val userIds: List<String> = emptyList(),
    val groups: List<ApiSharedModeGroup> = emptyList(),
    val programSessions: List<ApiSharedModeSession> = emptyList(),
)
