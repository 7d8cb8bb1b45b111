package com.m360.mobile.reactions.data

import com.m360.mobile.reactions.core.boundary.ReactionRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.request.delete
import io.ktor.client.request.post

class NetworkReactionRepository(private val client: HttpClient) : ReactionRepository {
    override suspend fun like(id: String) = request { client.post("reactions/$id/like") }

    override suspend fun unlike(id: String) = request { client.delete("reactions/$id/like") }

    private inline fun request(block: () -> Unit): Either<Unit, Throwable> = try {
        Success(block())
    } catch (e: Exception) {
        Failure(e)
    }
}
