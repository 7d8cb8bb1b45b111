package com.m360.mobile.user.core.boundary

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

interface UserRepository {
    /** One result per requested id; freshness is the oldest cached data accepted. */
    suspend fun getUsers(ids: Set<Id<User>>, freshness: Duration = 1.hours): Map<Id<User>, Either<User, Throwable>>
}
