/*
 * Parses a shared-mode group: an _id and an optional sys field.
 */
package com.m360.mobile.offline.data.api

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiSharedModeGroup(
    val _id: String,
    val sys: String? = null,
)
