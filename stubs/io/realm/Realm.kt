// Stand-in for Realm Java's io.realm.Realm (Realm replacement; see README): one process-wide store of objects by
// class, keyed by their @PrimaryKey field, so an upsert replaces the object with the same key. As Realm keeps its
// objects on the device, the store is written to a file in the app's files directory after each transaction and
// read back by init, when the app starts.
package io.realm

import android.content.Context
import io.realm.annotations.PrimaryKey
import java.io.Closeable
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.UUID

class Realm private constructor() : Closeable {

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    fun executeTransaction(transaction: Transaction): Unit = synchronized(store) {
        transaction.execute(this)
        file?.outputStream()?.let(::ObjectOutputStream)?.use { it.writeObject(store) }
    }

    fun <E : RealmObject> copyToRealmOrUpdate(item: E): E = item.also {
        synchronized(store) { store.getOrPut(it.javaClass) { LinkedHashMap() }[primaryKey(it)] = it }
    }

    fun <E : RealmObject> where(clazz: Class<E>): RealmQuery<E> =
        RealmQuery(synchronized(store) { store[clazz]?.values?.map(clazz::cast).orEmpty() })

    override fun close() = Unit

    companion object {
        private val store = HashMap<Class<*>, LinkedHashMap<Any?, RealmObject>>()
        private var file: File? = null

        /** The store holds what the app's files directory holds. */
        @JvmStatic
        fun init(context: Context): Unit = synchronized(store) {
            val file = File(context.filesDir, "default.realm").also { file = it }
            store.clear()
            @Suppress("UNCHECKED_CAST")
            if (file.exists()) store += ObjectInputStream(file.inputStream()).use { it.readObject() as Map<Class<*>, LinkedHashMap<Any?, RealmObject>> }
        }

        @JvmStatic
        fun getDefaultInstance() = Realm()

        private fun primaryKey(item: RealmObject): Any? =
            generateSequence<Class<*>>(item.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                .firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }
                ?.apply { isAccessible = true }?.get(item)
                ?: UUID.randomUUID() // no primary key: each object is a row of its own
    }
}
