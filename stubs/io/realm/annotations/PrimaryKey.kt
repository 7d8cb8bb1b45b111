// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm replacement; see README): the field
// whose value keys a stored object, so copyToRealmOrUpdate replaces the object with the same key.
package io.realm.annotations

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrimaryKey
