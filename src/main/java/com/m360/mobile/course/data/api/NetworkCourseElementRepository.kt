/*
 * Loads a sheet or question from its type's API collection, keeps it on the device under its raw
 * id, and on any failure returns the kept copy or else the exception.
 */
package com.m360.mobile.course.data.api

import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.course.data.database.CourseElementDao
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.toId
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.Serializable

/**
 * Elements are served from their type's collection, e.g. sheets/<id>. Each one fetched is kept on the device, which
 * answers when the backend can't.
 */
class NetworkCourseElementRepository(private val client: HttpClient, private val dao: CourseElementDao) : CourseElementRepository {
    override suspend fun getCourseElement(id: Id<CourseElement>, type: CourseElement.Type): Either<CourseElement, Throwable> = try {
        val element = client.get("${type.getApiName()}/${id.raw}").body<ApiCourseElementContent>()
        // Only sheets and questions are built; any other type is still requested first, then
        // throws, so it ends in the catch below.
        when (type) {
            CourseElement.Type.SHEET -> CourseElement.Sheet(element.title, element.htmlBody, element.media?.toId())
            CourseElement.Type.QUESTION -> CourseElement.Question(element.description, element.media?.toId())
            else -> throw IllegalArgumentException("No $type element in this app")
        }.also { dao.insert(id.raw, it) }.let(::Success)
    } catch (e: Exception) {
        // Offline, an element fetched earlier is served from the DAO by its raw id; with nothing
        // kept, the original exception is returned.
        dao.get(id.raw)?.let(::Success) ?: Failure(e)
    }

    /**
     * Deletion only touches the device copy; the backend is not called.
     */
    override fun deleteCourseElement(id: String) = dao.delete(id)
}

@Serializable
data class ApiCourseElementContent(
    val title: String? = null,
    val htmlBody: String? = null,
    val description: String? = null,
    val media: String? = null,
)
