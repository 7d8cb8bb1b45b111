/*
 * A shared-mode group: its id and a nullable sys value.
 */
package com.m360.android.core.offline.data.realm.entity

import io.realm.RealmObject

open class RealmSharedModeGroup(
    var id: String = "",
    var sys: String? = null,
) : RealmObject()
