package com.m360.mobile.course.data.api

import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.toId
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.Serializable

/** Elements are served from their type's collection, e.g. sheets/<id>. */
class NetworkCourseElementRepository(private val client: HttpClient) : CourseElementRepository {
    override suspend fun getCourseElement(id: Id<CourseElement>, type: CourseElement.Type): Either<CourseElement, Throwable> = try {
        val element = client.get("${type.getApiName()}/${id.raw}").body<ApiCourseElementContent>()
        when (type) {
            CourseElement.Type.SHEET -> Success(CourseElement.Sheet(element.title, element.htmlBody, element.media?.toId()))
            CourseElement.Type.QUESTION -> Success(CourseElement.Question(element.description, element.media?.toId()))
            else -> Failure(IllegalArgumentException("No $type element in this app"))
        }
    } catch (e: Exception) {
        Failure(e)
    }
}

@Serializable
data class ApiCourseElementContent(
    val title: String? = null,
    val htmlBody: String? = null,
    val description: String? = null,
    val media: String? = null,
)
