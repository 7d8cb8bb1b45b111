/*
 * Posts an achievement increment to the backend and returns the achievement it replies with, or
 * the thrown exception as a Failure.
 */
package com.m360.mobile.achievements.data

import com.m360.mobile.achievements.core.boundary.AchievementRepository
import com.m360.mobile.achievements.core.entity.Achievement
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post

class NetworkAchievementRepository(private val client: HttpClient) : AchievementRepository {
    override suspend fun increment(type: Achievement.Type): Either<Achievement, Throwable> = try {
        // The path carries the type's enum constant name, and the reply body is read as an
        // Achievement.
        Success(client.post("achievements/${type.name}").body())
    } catch (e: Exception) {
        Failure(e)
    }
}
