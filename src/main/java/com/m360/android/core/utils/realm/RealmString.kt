package com.m360.android.core.utils.realm

import io.realm.RealmObject

/** A String that Realm can store in a list. */
open class RealmString(var value: String = "") : RealmObject()
