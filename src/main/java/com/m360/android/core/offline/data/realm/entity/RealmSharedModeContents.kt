/*
 * One Realm row per company id holding shared-mode contents: visible courses, sessions and groups
 * as nested rows, visible user ids, the full course and session id lists, and syncedAt, starting
 * at 0.
 */
package com.m360.android.core.offline.data.realm.entity

import com.m360.android.core.utils.realm.RealmString
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmSharedModeContents(
    @PrimaryKey var companyId: String = "",
    var visibleCourses: RealmList<RealmSharedModeCourse> = RealmList(),
    var visibleSessions: RealmList<RealmSharedModeSession> = RealmList(),
    var visibleUserIds: RealmList<RealmString> = RealmList(),
    var visibleGroups: RealmList<RealmSharedModeGroup> = RealmList(),
    var allCourseIds: RealmList<RealmString> = RealmList(),
    var allSessionIds: RealmList<RealmString> = RealmList(),
    var syncedAt: Long = 0L,
) : RealmObject()
