package com.m360.mobile.offline.core.entity

import com.m360.mobile.util.Timestamp

/**
 * allSessionIds and allCourseIds are var and can be reassigned after construction; the other
 * fields cannot.
 */
public data class SharedModeContents(
    val companyId: String,
    val visibleUserIds: List<String>,
    val visibleGroups: List<SharedModeGroup>,
    val visibleSessions: List<SharedModeSession>,
    val visibleCourses: List<SharedModeCourse>,
    var allSessionIds: List<String>,
    var allCourseIds: List<String>,
    val syncedAt: Timestamp
)
