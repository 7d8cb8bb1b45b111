// Stand-in for Realm Java's io.realm.RealmList (Realm replacement; see README): a plain mutable list.
package io.realm

class RealmList<E> : ArrayList<E>()
