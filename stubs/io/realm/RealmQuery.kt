// Stand-in for Realm Java's io.realm.RealmQuery (Realm replacement; see README): filters the stored
// objects by their fields, read by reflection.
package io.realm

class RealmQuery<E : RealmObject> internal constructor(private val items: List<E>) {

    fun equalTo(fieldName: String, value: String?) = filter(fieldName) { it == value }

    fun greaterThan(fieldName: String, value: Long) = filter(fieldName) { (it as Number).toLong() > value }

    fun findFirst(): E? = items.firstOrNull()

    fun findAll() = RealmResults(items)

    private fun filter(fieldName: String, keep: (Any?) -> Boolean) = RealmQuery(items.filter { keep(read(it, fieldName)) })

    private fun read(item: Any, fieldName: String): Any? =
        generateSequence<Class<*>>(item.javaClass) { it.superclass }
            .firstNotNullOf { type -> type.declaredFields.firstOrNull { it.name == fieldName } }
            .apply { isAccessible = true }.get(item)
}
