/*
 * A visible shared-mode course: its id, its group ids and an optional offlined date.
 */
package com.m360.android.core.offline.data.realm.entity

import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class RealmSharedModeCourse(
    var id: String = "",
    var groups: RealmList<String> = RealmList(),
    var offlinedAt: Date? = null,
) : RealmObject()
