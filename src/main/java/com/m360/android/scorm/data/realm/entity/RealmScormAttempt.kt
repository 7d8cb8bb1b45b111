/*
 * Flat Realm record of an attempt, keyed by id. Realm needs the open class and the defaults, which
 * give it a no-argument constructor; the JSON fields default to the text null.
 */
package com.m360.android.scorm.data.realm.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmScormAttempt(
    @PrimaryKey var id: String = "",
    var scormId: String = "",
    var companyId: String? = null,
    var scormVersion: String? = null,
    var scormTitle: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    var cam: String = "null",
    var activities: String = "null",
    var sharedObjectives: String = "null",
    var sharedData: String = "null",
    var lastActivityId: String? = null,
    var gamePlayId: String? = null,
    var isScormCompleted: Boolean = false,
) : RealmObject()
