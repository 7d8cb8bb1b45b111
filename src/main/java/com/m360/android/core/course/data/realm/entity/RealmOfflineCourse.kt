/*
 * A course's Realm row: id primary key, offline and downloaded flags defaulting to false, and its
 * downloaders' ids.
 */
package com.m360.android.core.course.data.realm.entity

import com.m360.android.core.utils.realm.RealmString
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmOfflineCourse(
    @PrimaryKey var id: String = "",
    var isOffline: Boolean = false,
    var isDownloaded: Boolean = false,
    var downloadedBy: RealmList<RealmString> = RealmList(),
) : RealmObject()
