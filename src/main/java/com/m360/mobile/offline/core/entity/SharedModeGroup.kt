/*
 * A shared-mode group id with an optional sys value.
 */
package com.m360.mobile.offline.core.entity

public data class SharedModeGroup(
    val id: String,
    val sys: String?
)
