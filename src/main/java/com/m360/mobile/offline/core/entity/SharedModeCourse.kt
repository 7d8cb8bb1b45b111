/*
 * A shared-mode course with its group ids and an optional offlinedAt time.
 */
package com.m360.mobile.offline.core.entity

import com.m360.mobile.util.Timestamp

public data class SharedModeCourse(
    val id: String,
    val offlinedAt: Timestamp?,
    val groups: List<String>
)
