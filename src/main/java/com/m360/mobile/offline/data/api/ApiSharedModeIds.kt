/*
 * Parses course and program-session id lists, each empty when the field is missing.
 */
package com.m360.mobile.offline.data.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiSharedModeIds(
    val courseIds: List<String> = emptyList(),
    val programSessionIds: List<String> = emptyList(),
)
