/*
 * Holds one company's shared-mode snapshot: visible users, groups, sessions and courses, id lists
 * of all sessions and courses, and a sync time; only the two id lists can be reassigned after
 * construction.
 */
package com.m360.mobile.offline.core.entity

import com.m360.mobile.util.Either
import com.m360.mobile.util.Timestamp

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

/**
 * Returns the success value, or on failure an empty snapshot with companyId "Empty" and syncedAt
 * set to now, so callers always get lists to iterate; the Throwable is dropped.
 */
public fun Either<SharedModeContents, Throwable>.getOrEmpty(): SharedModeContents =
    when (this) {
        is Either.First -> value
        is Either.Second ->
            SharedModeContents(
                companyId = "Empty",
                visibleUserIds = emptyList(),
                visibleGroups = emptyList(),
                visibleSessions = emptyList(),
                visibleCourses = emptyList(),
                allSessionIds = emptyList(),
                allCourseIds = emptyList(),
                syncedAt = Timestamp.now()
            )
    }
