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
 * call, so the id lists may name items with no matching object. cachedAt is the conversion time.
 */
internal fun toEntity(
    contents: ApiSharedModeContents,
    companyId: String,
    trainingIds: ApiSharedModeIds
) = SharedModeContents(
    companyId = companyId,
    programSessions = contents.programSessions.map { it.toEntity() },
    courses = contents.courses.map { it.toEntity() },
    courseIds = trainingIds.courseIds,
    programSessionIds = trainingIds.programSessionIds,
    userIds = contents.userIds,
    groups = contents.groups.map { it.toEntity() },
    cachedAt = Timestamp.now(),
)

private fun ApiSharedModeCourse.toEntity() = SharedModeCourse(
    id = _id,
    offlinedAt = offlinedAt?.let { Timestamp.fromIso8601String(it) },
    groupIds = groups,
)

private fun ApiSharedModeSession.toEntity() = SharedModeSession(
    id = _id,
    offlinedAt = offlinedAt?.let { Timestamp.fromIso8601String(it) },
    userIds = users,
    groupIds = groups,
)

/**
 * Group members are read from the API's sys field.
 */
private fun ApiSharedModeGroup.toEntity() = SharedModeGroup(
    id = _id,
    userIds = sys,
)
