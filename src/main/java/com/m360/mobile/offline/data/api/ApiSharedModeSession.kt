/*
 * Parses a shared-mode session: its _id, optional offlinedAt text, and user and group lists, each
 * empty when missing.
 */
package com.m360.mobile.offline.data.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiSharedModeSession(
    val _id: String,
    val offlinedAt: String? = null,
    val users: List<String> = emptyList(),
    val groups: List<String> = emptyList(),
)
