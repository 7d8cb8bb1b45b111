/*
 * Keeps offline SCORM attempts in the default Realm, one RealmScormAttempt per attempt id. A read
 * opens a Realm, copies the record into a ScormAttempt and closes it; a write runs in a
 * transaction that either replaces a whole record or edits fields of one that must already exist.
 * A missing attempt raises GetScormAttemptException on read and UpdateScormAttemptException on
 * update. The JSON fields move between the two layers as unchanged strings.
 */
package com.m360.android.scorm.data.realm

import com.m360.android.scorm.core.boundary.ScormAttemptRepository
import com.m360.android.scorm.core.entity.Scorm
import com.m360.android.scorm.core.entity.ScormAttempt
import com.m360.android.scorm.core.entity.ScormMedia
import com.m360.android.scorm.core.entity.ScormUser
import com.m360.android.scorm.core.entity.ScormVersion
import com.m360.android.scorm.core.exception.GetScormAttemptException
import com.m360.android.scorm.core.exception.UpdateScormAttemptException
import com.m360.android.scorm.data.ScormJson
import com.m360.android.scorm.data.realm.entity.RealmScormAttempt
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId
import io.realm.Realm
import io.realm.kotlin.where
import javax.inject.Inject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Attempts of downloaded packages, played offline; committed data is merged into them. */
class RealmScormAttemptRepository @Inject constructor() : ScormAttemptRepository {

    /**
     * The record must match both the attempt id and the package id; toEntity runs while the Realm
     * is open, since managed objects can't be read after close.
     */
    override suspend fun getScormAttempt(scormId: Id<Media>, attemptId: String): ScormAttempt =
        Realm.getDefaultInstance().use { realm ->
            realm.where<RealmScormAttempt>().equalTo("id", attemptId).equalTo("scormId", scormId.raw).findFirst()
                ?.toEntity()
        } ?: throw GetScormAttemptException(NoSuchElementException("No offline SCORM attempt $attemptId"))

    override suspend fun updateScormAttempt(attemptId: String, scormAttempt: ScormAttempt) {
        // Replaces the stored record as a whole, so fields null in the entity overwrite stored
        // ones; for example, a null media stores an empty scormId.
        store(scormAttempt.toRealm(attemptId))
    }

    /** Keys of data other than the attempt's JSON fields and lastActivityId are ignored. */
    override suspend fun updateScormAttemptData(attemptId: String, data: String?) {
        // Data that is not a JSON object throws here, before any transaction opens.
        val changes = ScormJson.default.parseToJsonElement(data.orEmpty()).jsonObject
        update(attemptId) {
            // Nested values are stored as their JSON text, e.g. {"a":1} stays {"a":1}; a key left
            // out keeps the stored value.
            changes["cam"]?.let { cam = it.toString() }
            changes["activities"]?.let { activities = it.toString() }
            changes["sharedObjectives"]?.let { sharedObjectives = it.toString() }
            changes["sharedData"]?.let { sharedData = it.toString() }
            // Taken as the primitive's content, so "abc" is stored without quotes; an object or
            // array here throws.
            changes["lastActivityId"]?.let { lastActivityId = it.jsonPrimitive.content }
        }
    }

    override suspend fun updateScormAttemptLastActivityId(attemptId: String, lastActivityId: String) {
        update(attemptId) { this.lastActivityId = lastActivityId }
    }

    /**
     * Unlike reads, updates match by attempt id only; the change edits the managed record inside
     * the transaction, and a throw aborts the transaction.
     */
    private fun update(attemptId: String, change: RealmScormAttempt.() -> Unit) = Realm.getDefaultInstance().use {
        it.executeTransaction { realm ->
            realm.where<RealmScormAttempt>().equalTo("id", attemptId).findFirst()?.apply(change)
                ?: throw UpdateScormAttemptException(NoSuchElementException("No offline SCORM attempt $attemptId"))
        }
    }

    private fun store(attempt: RealmScormAttempt) {
        Realm.getDefaultInstance().use { it.executeTransaction { realm -> realm.copyToRealmOrUpdate(attempt) } }
    }

    private fun RealmScormAttempt.toEntity() = ScormAttempt(
        user = ScormUser(_id = userId, name = userName),
        media = ScormMedia(scormId.toId(), companyId?.toId(), Scorm(scormVersion?.let(ScormVersion::valueOf), scormTitle)),
        cam = cam,
        activities = activities,
        sharedObjectives = sharedObjectives,
        sharedData = sharedData,
        lastActivityId = lastActivityId,
        gamePlayId = gamePlayId,
        isScormCompleted = isScormCompleted,
    )

    private fun ScormAttempt.toRealm(attemptId: String) = RealmScormAttempt(
        id = attemptId,
        scormId = media?.id?.raw.orEmpty(),
        companyId = media?.companyId?.raw,
        scormVersion = media?.scorm?.version?.name,
        scormTitle = media?.scorm?.title,
        userId = user?._id,
        userName = user?.name,
        cam = cam,
        activities = activities,
        sharedObjectives = sharedObjectives,
        sharedData = sharedData,
        lastActivityId = lastActivityId,
        gamePlayId = gamePlayId,
        isScormCompleted = isScormCompleted,
    )
}
