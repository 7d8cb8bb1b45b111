/*
 * Combines CourseDao and the backend through orFetched: fetch wraps the courses/<id> request so
 * that a network or parsing error comes back as a Failure instead of being thrown.
 */
package com.m360.mobile.course.data.api

import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.path.data.api.ApiCourse
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import com.m360.mobile.util.orFetched
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlin.time.Duration

/** Answers from the database when its copy is within the freshness asked, else asks the backend and stores its answer. */
class NetworkCourseRepository(private val client: HttpClient, private val courseDao: CourseDao) : CourseRepository {
    /**
     * courseDao::insert is passed as the step that stores a fetched course.
     */
    override suspend fun getCourse(id: Id<Course>, freshness: Duration): Either<Course, Throwable> =
        courseDao.get(id, freshness).orFetched({ fetch(id) }, courseDao::insert)

    private suspend fun fetch(id: Id<Course>) = try {
        Success(client.get("courses/${id.raw}").body<ApiCourse>().toEntity())
    } catch (e: Exception) {
        Failure(e)
    }
}
