/*
 * A visible shared-mode session: its id, its users' wrapped ids, its group ids as plain strings
 * and an optional offlined date.
 */
package com.m360.android.core.offline.data.realm.entity

import com.m360.android.core.utils.realm.RealmString
import io.realm.RealmList
import io.realm.RealmObject
import java.util.Date

open class RealmSharedModeSession(
    var id: String = "",
    var users: RealmList<RealmString> = RealmList(),
    var offlinedAt: Date? = null,
    var groups: RealmList<String> = RealmList(),
) : RealmObject()
