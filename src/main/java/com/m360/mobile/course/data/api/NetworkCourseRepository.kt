package com.m360.mobile.course.data.api

import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.path.data.api.ApiCourse
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlin.time.Duration

/** Always asks the backend, so any freshness is met. */
class NetworkCourseRepository(private val client: HttpClient) : CourseRepository {
    override suspend fun getCourse(id: Id<Course>, freshness: Duration): Either<Course, Throwable> = try {
        Success(client.get("courses/${id.raw}").body<ApiCourse>().toEntity())
    } catch (e: Exception) {
        Failure(e)
    }
}
