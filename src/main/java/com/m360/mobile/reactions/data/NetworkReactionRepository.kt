/*
 * Implements likes and element reactions as direct backend calls over Ktor, with no caching. Like
 * and unlike post to or delete the same reactions/<id>/like resource and drop the response.
 * Reading and reacting both decode a list of ApiReaction and map it to Reaction.
 */
package com.m360.mobile.reactions.data

import com.m360.mobile.reactions.core.boundary.ReactionRepository
import com.m360.mobile.reactions.core.entity.Reaction
import com.m360.mobile.reactions.data.api.ApiReaction
import com.m360.mobile.reactions.data.api.ApiReactionArgs
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Id
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody

class NetworkReactionRepository(private val client: HttpClient) : ReactionRepository {
    override suspend fun like(id: String): Either<Unit, Throwable> = request { client.post("reactions/$id/like") }

    override suspend fun unlike(id: String): Either<Unit, Throwable> = request { client.delete("reactions/$id/like") }

    override suspend fun getReactions(elementId: String) =
        request { client.get("courseElements/$elementId/reactions").body<List<ApiReaction>>().map(::toReaction) }

    override suspend fun react(elementId: String, type: String, comment: String?) = request {
        client.post("courseElements/$elementId/reactions") { setBody(ApiReactionArgs(type, comment)) }
            .body<List<ApiReaction>>().map(::toReaction)
    }

    /**
     * Each raw user id becomes an Id through its constructor, and selected becomes isSelected.
     */
    private fun toReaction(reaction: ApiReaction) = Reaction(reaction.type, reaction.users.map(::Id), reaction.selected)

    /**
     * Only Exception is caught, so an Error thrown in block propagates instead of becoming
     * Failure.
     */
    private inline fun <T> request(block: () -> T): Either<T, Throwable> = try {
        Success(block())
    } catch (e: Exception) {
        Failure(e)
    }
}
