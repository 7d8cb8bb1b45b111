/*
 * Serves paths, trackings and path courses from the local DAOs, falling back to PathApi through
 * orFetched. A null DAO read triggers one backend call; a success is stored before it is returned,
 * and a failure is returned without storing anything. For courses, one missing or stale course
 * makes the whole list refetched, while an empty stored id list counts as stored.
 */
package com.m360.mobile.path.data.api

import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.data.database.PathDao
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.orFetched
import kotlin.time.Duration

/** Answers from the database when its copy is within the freshness asked, else asks the backend and stores its answer. */
class NetworkPathRepository(private val pathApi: PathApi, private val pathDao: PathDao, private val courseDao: CourseDao) : PathRepository {
    override suspend fun getPath(id: Id<Path>, freshness: Duration) =
        pathDao.getPath(id, freshness).orFetched({ pathApi.getPath(id.raw).map { it.toEntity() } }, pathDao::insertPath)

    override suspend fun getPathTracking(id: Id<Path>, userId: Id<User>, freshness: Duration) =
        pathDao.getPathTracking(id, userId, freshness)
            .orFetched({ pathApi.getPathTracking(id.raw, userId.raw).map { it.toEntity() } }) { pathDao.insertPathTracking(id, userId, it) }

    /** Stored only when every course of the path is. */
    override suspend fun getPathCourses(id: Id<Path>, freshness: Duration) =
        pathDao.getCourseIds(id)?.map { courseDao.get(it, freshness) }?.takeIf { null !in it }?.filterNotNull()
            .orFetched({ pathApi.getPathCourses(id.raw).map { courses -> courses.map { it.toEntity() } } }) { courses ->
                courses.forEach(courseDao::insert)
                // Courses go into courseDao before the path's list is written. insertCourses needs
                // the path already stored, and in LoadDetailedPathInteractor getPath runs first.
                pathDao.insertCourses(id, courses)
            }
}
