package com.m360.mobile.achievements.core.boundary

import com.m360.mobile.achievements.core.entity.Achievement
import com.m360.mobile.util.Either

interface AchievementRepository {
    /** Counts one more of the type for the signed-in user; gives the new state. */
    suspend fun increment(type: Achievement.Type): Either<Achievement, Throwable>
}
