package com.m360.mobile.path.data.api

import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import kotlin.time.Duration

/** Always asks the backend, so any freshness is met. */
class NetworkPathRepository(private val pathApi: PathApi) : PathRepository {
    override suspend fun getPath(id: Id<Path>, freshness: Duration) = pathApi.getPath(id.raw).map { it.toEntity() }

    override suspend fun getPathTracking(id: Id<Path>, userId: Id<User>, freshness: Duration) =
        pathApi.getPathTracking(id.raw, userId.raw).map { it.toEntity() }

    override suspend fun getPathCourses(id: Id<Path>, freshness: Duration) =
        pathApi.getPathCourses(id.raw).map { courses -> courses.map { it.toEntity() } }
}
