// Stand-in for Realm Java's io.realm.RealmResults (Realm replacement; see README): a query's result list.
package io.realm

class RealmResults<E> internal constructor(items: List<E>) : List<E> by items
