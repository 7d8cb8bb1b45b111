/*
 * Contract for reading a path, a user's tracking of it and its steps' courses, each by path id.
 * Every call gives either a success or the Throwable that stopped it, and freshness limits how old
 * cached data may be.
 */
package com.m360.mobile.path.core.boundary

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration

/** freshness is the oldest cached data accepted. */
interface PathRepository {
    suspend fun getPath(id: Id<Path>, freshness: Duration): Either<Path, Throwable>

    suspend fun getPathTracking(id: Id<Path>, userId: Id<User>, freshness: Duration): Either<PathTracking, Throwable>

    /** The courses of the path's steps. */
    suspend fun getPathCourses(id: Id<Path>, freshness: Duration): Either<List<Course>, Throwable>
}
