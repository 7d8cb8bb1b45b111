package com.m360.mobile.reactions.core.boundary

import com.m360.mobile.reactions.core.entity.Reaction
import com.m360.mobile.util.Either

/** Likes of the signed-in user on posts and replies, by their id, and reactions to course elements. */
interface ReactionRepository {
    suspend fun like(id: String): Either<Unit, Throwable>

    suspend fun unlike(id: String): Either<Unit, Throwable>

    /** Every kind of reaction the element may get. */
    suspend fun getReactions(elementId: String): Either<List<Reaction>, Throwable>

    /** Sets the signed-in user's reaction (the same type again takes it back) and gives the reactions after. */
    suspend fun react(elementId: String, type: String, comment: String?): Either<List<Reaction>, Throwable>
}
