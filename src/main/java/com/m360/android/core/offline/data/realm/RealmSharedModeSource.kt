/*
 * Reads and writes cached shared-mode contents in the default Realm, converting between Realm
 * objects and SharedModeContents through the mappers. Each call opens its own Realm instance and
 * closes it when done. The two readers return Success or Failure instead of throwing, while store
 * lets any error propagate to its caller.
 */
package com.m360.android.core.offline.data.realm

import com.m360.android.core.offline.data.realm.entity.RealmSharedModeContents
import com.m360.android.core.offline.data.realm.mappers.toEntity
import com.m360.android.core.offline.data.realm.mappers.toRealm
import com.m360.android.core.utils.toSyncedAt
import com.m360.mobile.offline.core.entity.SharedModeContents
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.realm.Realm
import io.realm.kotlin.where
import java.util.NoSuchElementException
import javax.inject.Inject
import org.joda.time.Duration

class RealmSharedModeSource @Inject constructor() {

    fun getContent(companyId: String, freshness: Duration): Either<SharedModeContents, Throwable> {
        return try {
            // The entity is built inside use because managed Realm objects can no longer be read
            // once their instance is closed.
            Realm.getDefaultInstance().use { realm ->
                val content = getSharedModeContent(companyId, freshness, realm)
                // A missing or stale record for the company becomes a NoSuchElementException,
                // which the catch below turns into a Failure.
                content?.toEntity()?.let { Success(it) } ?: throw NoSuchElementException()
            }
        } catch (error: Throwable) {
            Failure(error)
        }
    }

    /**
     * Returns the first object for companyId whose syncedAt is greater than the threshold derived
     * from freshness, or null when none match.
     */
    private fun getSharedModeContent(
        companyId: String,
        freshness: Duration,
        realm: Realm,
    ) = realm.where<RealmSharedModeContents>()
        .equalTo("companyId", companyId)
        .greaterThan("syncedAt", freshness.toSyncedAt())
        .findFirst()

    fun getAllContents(freshness: Duration): Either<List<SharedModeContents>, Throwable> {
        return try {
            Realm.getDefaultInstance().use { realm ->
                realm.where<RealmSharedModeContents>()
                    .greaterThan("syncedAt", freshness.toSyncedAt())
                    .findAll()
                    .map { it.toEntity() }
                    .let { Success(it) }
            }
        } catch (error: Throwable) {
            Failure(error)
        }
    }

    fun store(companyId: String, contents: SharedModeContents) {
        Realm.getDefaultInstance().use {
            // copyToRealmOrUpdate overwrites an existing object with the same primary key rather
            // than adding a second one.
            it.executeTransaction { realm ->
                realm.copyToRealmOrUpdate(contents.toRealm(companyId))
            }
        }
    }
}
