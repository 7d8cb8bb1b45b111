package com.m360.android.core.program.data.realm.entity

import com.m360.android.core.utils.realm.RealmString
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/** A program session kept for offline use: its courses and the users who downloaded it. */
open class RealmOfflineProgram(
    @PrimaryKey var id: String = "",
    var courseIds: RealmList<RealmString> = RealmList(),
    var downloadedBy: RealmList<RealmString> = RealmList(),
) : RealmObject()
