// Stand-in for Realm Java's io.realm.RealmObject (in-memory Realm replacement; see README)
package io.realm

open class RealmObject
