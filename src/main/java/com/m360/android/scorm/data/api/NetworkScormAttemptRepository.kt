/*
 * Reads and updates SCORM attempts through the remote API. A fetch chains two calls: the attempt
 * itself, then its completion check. The mapper then turns both results into the domain model.
 * Both updates send a JSON body to the same update endpoint. Any API failure is rethrown as a
 * domain exception.
 */
package com.m360.android.scorm.data.api

import com.m360.android.scorm.core.boundary.ScormAttemptRepository
import com.m360.android.scorm.core.entity.ScormAttempt
import com.m360.android.scorm.core.exception.GetScormAttemptException
import com.m360.android.scorm.core.exception.UpdateScormAttemptException
import com.m360.android.scorm.data.ScormJson
import com.m360.android.scorm.data.api.entity.ApiScormCompletedResponse
import com.m360.android.scorm.data.api.mapper.ApiToModelScormAttemptMapper
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.encodeToJsonElement

class NetworkScormAttemptRepository @Inject constructor(
    private val scormApi: ScormApi,
) : ScormAttemptRepository {

    /**
     * The completion check is chained with flatMap, so it runs only after the attempt fetch
     * succeeds. The mapper is built per call around that completion flag, and a failure at either
     * step becomes GetScormAttemptException.
     */
    override suspend fun getScormAttempt(scormId: Id<Media>, attemptId: String): ScormAttempt =
        scormApi.getScormAttempt(scormId.raw, attemptId)
            .flatMap { attempt -> checkIfScormCompleted(attemptId).map { attempt to it } }
            .map { (attempt, scormCompleted) ->
                ApiToModelScormAttemptMapper(isScormCompleted = scormCompleted).map(attempt)
            }.getOrThrow { GetScormAttemptException(it) }

    private suspend fun checkIfScormCompleted(attemptId: String?): Either<Boolean, Throwable> {
        // A null id returns false without making a network call.
        return if (attemptId == null) {
            Success(false)
        } else {
            // An attempt counts as completed exactly when the response's attemptMustBeClosed is
            // true.
            scormApi.checkIfScormCompleted(attemptId).map(ApiScormCompletedResponse::attemptMustBeClosed)
        }
    }

    override suspend fun updateScormAttempt(attemptId: String, scormAttempt: ScormAttempt) {
        throw UnsupportedOperationException()
    }

    override suspend fun updateScormAttemptData(attemptId: String, data: String?) {
        // The raw text is parsed into a JsonElement before the request, so malformed text throws
        // from the parser rather than as UpdateScormAttemptException.
        scormApi.updateScormAttempt(
            attemptId = attemptId,
            body = ScormJson.default.decodeFromString<JsonElement>(data.orEmpty())
        ).getOrThrow { UpdateScormAttemptException(it) }
    }

    override suspend fun updateScormAttemptLastActivityId(
        attemptId: String,
        lastActivityId: String
    ) {
        // Sends a one-key object, so lastActivityId "abc" becomes {"lastActivityId":"abc"}.
        scormApi.updateScormAttempt(
            attemptId = attemptId,
            body = ScormJson.default.encodeToJsonElement(
                mapOf("lastActivityId" to lastActivityId)
            )
        ).getOrThrow { UpdateScormAttemptException(it) }
    }
}
