/*
 * Fetches a question's correction from corrections/<questionId>, maps the API type string to a
 * Correction subtype and stores the result under the question id. Any failure, whether from the
 * network, parsing or mapping, falls back to the stored copy, and only when there is none is the
 * exception returned.
 */
package com.m360.mobile.course.data.api

import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.course.core.entity.Correction
import com.m360.mobile.course.data.database.CorrectionDao
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/** Each correction fetched is kept on the device, which answers when the backend can't. */
class NetworkCorrectionRepository(private val client: HttpClient, private val dao: CorrectionDao) : CorrectionRepository {
    override suspend fun getCorrection(questionId: String): Either<Correction, Throwable> = try {
        // Storing happens only after mapping succeeds, so a malformed reply never overwrites a
        // stored copy.
        Success(client.get("corrections/$questionId").body<ApiCorrection>().toCorrection().also { dao.insert(questionId, it) })
    } catch (e: Exception) {
        dao.get(questionId)?.let(::Success) ?: Failure(e)
    }

    /**
     * A trueFalse reply without its answer, or an unknown type, throws here, and the caller's
     * catch turns that into the stored fallback.
     */
    private fun ApiCorrection.toCorrection(): Correction = when (type) {
        "trueFalse" -> Correction.TrueFalse(explanation, requireNotNull(trueFalseCorrection) { "No answer in $_id" })
        "multipleChoices" -> Correction.MultipleChoices(explanation, multichoiceCorrection)
        "fillTheGaps" -> Correction.FillTheGaps(explanation, gapCorrections.map { Correction.FillTheGaps.Gap(it.solution, it.alternativeSolutions) })
        "order" -> Correction.Order(explanation, orderCorrection)
        "linker" -> Correction.Linker(explanation, linkerCorrection)
        "area" -> Correction.Area(explanation, areaCorrection)
        "openEnded" -> Correction.OpenEnded(explanation)
        else -> throw IllegalArgumentException("Unknown correction type $type")
    }
}
