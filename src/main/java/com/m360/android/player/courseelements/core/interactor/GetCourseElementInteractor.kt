/*
 * Loads a course element and, if it references one, its media. Both are returned together with the
 * request's attempt, which is passed through untouched. In each Either, the first side is the
 * value and the second the error. The first error met ends the call with a Failure.
 */
package com.m360.android.player.courseelements.core.interactor

import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.toM360Error
import javax.inject.Inject
import kotlin.time.Duration

/** An element and its media; attempt is the one it is played in, if any. */
class GetCourseElementInteractor @Inject constructor(
    private val courseElementRepository: CourseElementRepository,
    private val mediaRepository: MediaRepository,
) {
    data class Request(val id: Id<CourseElement>, val type: CourseElement.Type, val attempt: Attempt?)

    sealed class Response {
        data class Success(val courseElement: CourseElement, val media: Media?, val attempt: Attempt?) : Response()

        data class Failure(val error: M360Error) : Response()
    }

    suspend fun execute(request: Request): Response {
        // The return inside the when leaves execute at once, so media is never fetched when the
        // element fails to load.
        val element = when (val result = courseElementRepository.getCourseElement(request.id, request.type)) {
            is Either.First -> result.value
            is Either.Second -> return Response.Failure(result.value.toM360Error())
        }
        // An element with no media id succeeds with null media. A failing media load fails the
        // whole request rather than just dropping the media.
        val media = element.mediaId?.let { id ->
            when (val result = mediaRepository.getMedia(id, Duration.ZERO)) {
                is Either.First -> result.value
                is Either.Second -> return Response.Failure(result.value.toM360Error())
            }
        }
        return Response.Success(element, media, request.attempt)
    }
}
