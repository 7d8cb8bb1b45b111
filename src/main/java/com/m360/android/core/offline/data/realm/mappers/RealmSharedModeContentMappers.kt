/*
 * Converts shared-mode contents and their nested groups, sessions and courses between Realm
 * storage classes and plain entities, in both directions. Id lists held as RealmString are
 * unwrapped by value or rewrapped. Times move between epoch milliseconds, Date and Timestamp, and
 * a null offlinedAt stays null either way.
 */
package com.m360.android.core.offline.data.realm.mappers

import com.m360.android.core.offline.data.realm.entity.RealmSharedModeContents
import com.m360.android.core.offline.data.realm.entity.RealmSharedModeCourse
import com.m360.android.core.offline.data.realm.entity.RealmSharedModeGroup
import com.m360.android.core.offline.data.realm.entity.RealmSharedModeSession
import com.m360.android.core.utils.realm.RealmString
import com.m360.mobile.offline.core.entity.SharedModeContents
import com.m360.mobile.offline.core.entity.SharedModeCourse
import com.m360.mobile.offline.core.entity.SharedModeGroup
import com.m360.mobile.offline.core.entity.SharedModeSession
import com.m360.mobile.util.Timestamp
import io.realm.RealmList
import java.util.Date

/**
 * Every list is copied into a plain Kotlin list, so the entity stays usable after its Realm
 * closes; syncedAt is read as milliseconds, so a stored 1500 becomes Timestamp(1500).
 */
fun RealmSharedModeContents.toEntity(): SharedModeContents = SharedModeContents(
    companyId = companyId,
    visibleUserIds = visibleUserIds.map { it.value },
    visibleGroups = visibleGroups.map { it.toEntity() },
    visibleSessions = visibleSessions.map { it.toEntity() },
    visibleCourses = visibleCourses.map { it.toEntity() },
    allSessionIds = allSessionIds.map { it.value },
    allCourseIds = allCourseIds.map { it.value },
    syncedAt = Timestamp(syncedAt)
)

/**
 * The stored companyId comes from the argument, not from this entity's own companyId field. Each
 * list is a fresh, unmanaged RealmList, and syncedAt is kept as its milliseconds.
 */
fun SharedModeContents.toRealm(companyId: String) = RealmSharedModeContents(
    companyId = companyId,
    visibleCourses = RealmList<RealmSharedModeCourse>().apply { addAll(visibleCourses.map { it.toRealm() }) },
    visibleSessions = RealmList<RealmSharedModeSession>().apply { addAll(visibleSessions.map { it.toRealm() }) },
    visibleUserIds = RealmList<RealmString>().apply { addAll(visibleUserIds.map { RealmString(it) }) },
    visibleGroups = RealmList<RealmSharedModeGroup>().apply { addAll(visibleGroups.map { it.toRealm() }) },
    allCourseIds = RealmList<RealmString>().apply { addAll(allCourseIds.map { RealmString(it) }) },
    allSessionIds = RealmList<RealmString>().apply { addAll(allSessionIds.map { RealmString(it) }) },
    syncedAt = syncedAt.milliseconds
)

fun RealmSharedModeGroup.toEntity(): SharedModeGroup = SharedModeGroup(id = id, sys = sys)

/**
 * offlinedAt keeps its epoch milliseconds, so a Date whose time is 2000 maps to Timestamp(2000).
 * Group ids are plain strings and need no unwrapping.
 */
fun RealmSharedModeSession.toEntity() = SharedModeSession(
    id = id,
    users = users.map { it.value },
    offlinedAt = offlinedAt?.let { Timestamp(it.time) },
    groups = groups.toList()
)

fun RealmSharedModeCourse.toEntity() = SharedModeCourse(
    id = id,
    groups = groups.toList(),
    offlinedAt = offlinedAt?.let { Timestamp(it.time) }
)

fun SharedModeGroup.toRealm() = RealmSharedModeGroup(id = id, sys = sys)

/**
 * User ids are wrapped in RealmString, and offlinedAt becomes a Date built from its milliseconds.
 */
fun SharedModeSession.toRealm() = RealmSharedModeSession(
    id = id,
    users = RealmList<RealmString>().apply { addAll(users.map { RealmString(it) }) },
    offlinedAt = offlinedAt?.let { Date(it.milliseconds) },
    groups = RealmList<String>().apply { addAll(groups) },
)

fun SharedModeCourse.toRealm() = RealmSharedModeCourse(
    id = id,
    groups = RealmList<String>().apply { addAll(groups) },
    offlinedAt = offlinedAt?.let { Date(it.milliseconds) },
)
