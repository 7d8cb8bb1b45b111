/*
 * Calls the SCORM attempt endpoints through a Ktor client, on paths starting with scorm/. Each
 * call returns Success with the decoded body, or Failure with whatever was thrown, so HTTP,
 * network and decoding errors come back as a value instead of being thrown.
 */
package com.m360.android.scorm.data.api

import com.m360.android.scorm.data.api.entity.ApiScormAttempt
import com.m360.android.scorm.data.api.entity.ApiScormCompletedResponse
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import javax.inject.Inject
import kotlinx.serialization.json.JsonElement

class ScormApi @Inject constructor(
    private val client: HttpClient
) {
    suspend fun getScormAttempt(scormId: String, attemptId: String): Either<ApiScormAttempt, Throwable> =
        runCatchingEither { client.get("scorm/$scormId/attempts/$attemptId").body() }

    suspend fun checkIfScormCompleted(attemptId: String): Either<ApiScormCompletedResponse, Throwable> =
        runCatchingEither { client.get("scorm/attempts/$attemptId/completed").body() }

    /** The body's keys replace the attempt's. */
    suspend fun updateScormAttempt(attemptId: String, body: JsonElement): Either<Unit, Throwable> =
        runCatchingEither { client.post("scorm/attempts/$attemptId") { setBody(body) }; Unit }

    private inline fun <T> runCatchingEither(block: () -> T): Either<T, Throwable> =
        try {
            Success(block())
        } catch (e: Throwable) {
            Failure(e)
        }
}
