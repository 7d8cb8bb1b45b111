/*
 * Loads a path, its steps' courses and a user's tracking of it, one call after another, and folds
 * the outcome into a sealed Success or Failure response. The first failing call, from the account
 * lookup on, ends the load. Its Throwable becomes the Failure and later calls are not made.
 */
package com.m360.mobile.path.core.interactor

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.DetailedPath
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.getOrThrow
import kotlin.time.Duration

/** A path with its steps' courses, and the tracking of the given user (the signed-in one when null). */
class LoadDetailedPathInteractor(
    private val pathRepository: PathRepository,
    private val accountRepository: AccountRepository,
) {
    /**
     * Each getOrThrow rethrows the failure's Throwable, so the single catch turns any of them, or
     * anything thrown while mapping, into Failure.
     */
    suspend fun load(request: Request): Response = try {
        val userId = request.userId ?: accountRepository.getAccountUser().getOrThrow().id
        val path = pathRepository.getPath(request.pathId, request.freshness).getOrThrow()
        val courses = pathRepository.getPathCourses(request.pathId, request.freshness).getOrThrow()
        val tracking = pathRepository.getPathTracking(request.pathId, userId, request.freshness).getOrThrow()
        // Courses are keyed by id; when two courses share an id, only the later one is kept.
        Response.Success(DetailedPath(path, courses.associateBy { it.id }), tracking)
    } catch (e: Throwable) {
        Response.Failure(e)
    }

    data class Request(val pathId: Id<Path>, val freshness: Duration, val userId: Id<User>?)

    sealed class Response {
        data class Success(val detailedPath: DetailedPath, val pathTracking: PathTracking) : Response()
        data class Failure(val error: Throwable) : Response()
    }
}
