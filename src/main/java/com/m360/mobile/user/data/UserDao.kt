package com.m360.mobile.user.data

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import kotlin.time.Duration

interface UserDao {
    /** null when nothing is stored within the freshness asked. */
    fun get(id: Id<User>, freshness: Duration): User?

    fun insert(user: User)
}
