// Stand-in for Realm Java's kotlin-extensions io.realm.kotlin.where (Realm replacement; see README).
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery

inline fun <reified T : RealmObject> Realm.where(): RealmQuery<T> = where(T::class.java)
