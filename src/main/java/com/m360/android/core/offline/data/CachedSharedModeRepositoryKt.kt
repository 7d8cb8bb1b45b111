@file:JvmName("CachedSharedModeRepositoryKt")

package com.m360.android.core.offline.data

import com.m360.mobile.offline.core.entity.SharedModeContents
import com.m360.mobile.offline.core.entity.SharedModeCourse
import com.m360.mobile.offline.core.entity.SharedModeGroup
import com.m360.mobile.offline.core.entity.SharedModeSession
import com.m360.mobile.offline.data.api.ApiSharedModeContents
import com.m360.mobile.offline.data.api.ApiSharedModeCourse
import com.m360.mobile.offline.data.api.ApiSharedModeGroup
import com.m360.mobile.offline.data.api.ApiSharedModeIds
import com.m360.mobile.offline.data.api.ApiSharedModeSession
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String

/**
 * Id lists come from the all-ids call, while sessions and courses come from the visible-content
 * call, so the id lists may name items with no matching object. syncedAt is the conversion time.
 */
internal fun toEntity(
    contents: ApiSharedModeContents,
    companyId: String,
    trainingIds: ApiSharedModeIds
) = SharedModeContents(
    companyId = companyId,
    visibleSessions = contents.programSessions.map { it.toEntity() },
    visibleCourses = contents.courses.map { it.toEntity() },
    allCourseIds = trainingIds.courseIds,
    allSessionIds = trainingIds.programSessionIds,
    visibleUserIds = contents.userIds,
    visibleGroups = contents.groups.map { it.toEntity() },
    syncedAt = Timestamp.now(),
)

private fun ApiSharedModeCourse.toEntity() = SharedModeCourse(
    id = _id,
    offlinedAt = offlinedAt?.let { Timestamp.fromIso8601String(it) },
    groups = groups,
)

private fun ApiSharedModeSession.toEntity() = SharedModeSession(
    id = _id,
    offlinedAt = offlinedAt?.let { Timestamp.fromIso8601String(it) },
    users = users,
    groups = groups,
)

private fun ApiSharedModeGroup.toEntity() = SharedModeGroup(
    id = _id,
    sys = sys,
)
