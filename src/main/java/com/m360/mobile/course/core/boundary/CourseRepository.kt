/*
 * Boundary for loading a course, where freshness limits how old a stored copy may be.
 */
package com.m360.mobile.course.core.boundary

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

interface CourseRepository {
    suspend fun getCourse(id: Id<Course>, freshness: Duration): Either<Course, Throwable>
}
