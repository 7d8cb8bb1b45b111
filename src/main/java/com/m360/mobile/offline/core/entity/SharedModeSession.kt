/*
 * A shared-mode session with its user ids, group ids and optional offlinedAt time.
 */
package com.m360.mobile.offline.core.entity

import com.m360.mobile.util.Timestamp

public data class SharedModeSession(
    val id: String,
    val users: List<String>,
    val offlinedAt: Timestamp?,
    val groups: List<String>
)
