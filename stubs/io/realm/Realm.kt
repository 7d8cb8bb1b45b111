// Stand-in for Realm Java's io.realm.Realm (in-memory Realm replacement; see README): one process-wide store of
// objects by class, keyed by their @PrimaryKey field, so an upsert replaces the object with the same key.
package io.realm

import io.realm.annotations.PrimaryKey
import java.io.Closeable

class Realm private constructor() : Closeable {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    fun executeTransaction(transaction: Transaction) = synchronized(store) { transaction.execute(this) }

    fun <E : RealmObject> copyToRealmOrUpdate(item: E): E = item.also {
        synchronized(store) { store.getOrPut(it.javaClass) { LinkedHashMap() }[primaryKey(it)] = it }
    }

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> =
        RealmQuery(synchronized(store) { store[clazz]?.values?.map(clazz::cast).orEmpty() })

    override fun close() = Unit

    companion object {
        private val store = HashMap<Class<*>, LinkedHashMap<Any?, RealmObject>>()

        @JvmStatic
        fun getDefaultInstance() = Realm()

        private fun primaryKey(item: RealmObject): Any? =
            generateSequence<Class<*>>(item.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                .firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
                ?.apply { isAccessible = true }?.get(item)
                ?: Any() // no primary key: each object is a row of its own
    }
}
