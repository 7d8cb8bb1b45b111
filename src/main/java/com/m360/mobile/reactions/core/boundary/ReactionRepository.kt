package com.m360.mobile.reactions.core.boundary

import com.m360.mobile.util.Either

/** Likes of the signed-in user on posts and replies, by their id. */
interface ReactionRepository {
    suspend fun like(id: String): Either<Unit, Throwable>

    suspend fun unlike(id: String): Either<Unit, Throwable>
}
