/*
 * Asks the repository to count one more of the requested achievement type and wraps the result.
 * Success carries the updated Achievement; on failure, the error is converted to M360Error,
 * reported and returned as Failure.
 */
package com.m360.mobile.achievements.core.interactor

import com.m360.mobile.achievements.core.boundary.AchievementRepository
import com.m360.mobile.achievements.core.entity.Achievement
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error

class UpdateAchievementInteractor(private val achievementRepository: AchievementRepository) {
    suspend fun execute(request: Request): Response = when (val result = achievementRepository.increment(request.type)) {
        is Either.First -> Response.Success(result.value)
        is Either.Second -> Response.Failure(result.value.toM360Error().also { it.report() })
    }

    /**
     * Names which achievement counter to increment.
     */
    data class Request(val type: Achievement.Type)

    sealed class Response {
        data class Success(val achievement: Achievement) : Response()
        data class Failure(val error: M360Error) : Response()
    }
}
