/*
 * Turns a resource name from a SCORM attempt into a repository path, using the company id and
 * media id of the attempt's media. Callers pass a Request and get back either Resource with that
 * path or NoResource.
 */
package com.m360.android.scorm.core.interactor.resource

import com.m360.android.scorm.core.boundary.ScormRepository
import com.m360.android.scorm.core.entity.ScormAttempt

import javax.inject.Inject

class GetScormResourceInteractor @Inject constructor(
    private val scormRepository: ScormRepository,
) {

    sealed class Response {
        data object NoResource : Response()
        data class Resource(val resourcePath: String) : Response()
    }

    data class Request(
        val scormAttempt: ScormAttempt,
        val resource: String,
    )

    /**
     * Fetched once from the repository when the interactor is built, not on each call.
     */
    val scormServerBaseUrl: String = scormRepository.getScormServerBaseUrl()

    fun getResource(request: Request): Response {
        val scormAttempt = request.scormAttempt
        val scormResource = request.resource

        val scormCompanyId = scormAttempt.media?.companyId
        val scormMediaId = scormAttempt.media?.id

        /**
         * The repository is only asked when both ids are present; a null media or either null id
         * gives NoResource.
         */
        return if (scormCompanyId != null && scormMediaId != null) {
            Response.Resource(
                scormRepository.getResourcePath(scormCompanyId, scormMediaId, scormResource),
            )
        } else {
            Response.NoResource
        }
    }
}
