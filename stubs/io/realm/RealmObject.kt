// Stand-in for Realm Java's io.realm.RealmObject (Realm replacement; see README): serializable, so the store can be
// written to its file.
package io.realm

import java.io.Serializable

open class RealmObject : Serializable
