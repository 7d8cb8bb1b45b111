/*
 * Reads a user's path workspace through the local DAO and falls back to GET
 * workspaces/{userId}/paths. The JSON decodes into ApiWorkspace, whose id lists become sets of
 * path ids.
 */
package com.m360.mobile.workspace.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.orFetched
import com.m360.mobile.util.toIdSet
import com.m360.mobile.workspace.core.boundary.PathWorkspaceRepository
import com.m360.mobile.workspace.core.entity.PathWorkspace
import com.m360.mobile.workspace.data.PathWorkspaceDao
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.Serializable
import kotlin.time.Duration

/** Answers from the database when its copy is within the freshness asked, else asks the backend and stores its answer. */
class NetworkPathWorkspaceRepository(private val client: HttpClient, private val dao: PathWorkspaceDao) : PathWorkspaceRepository {
    /**
     * Hands the DAO result, the fetch lambda and dao::insert to orFetched; the network is touched
     * only if orFetched invokes the lambda.
     */
    override suspend fun get(userId: String, freshness: Duration): Either<PathWorkspace, Throwable> =
        dao.get(userId, freshness).orFetched({ fetch(userId) }, dao::insert)

    /**
     * Gives Success with the mapped workspace or Failure with whatever was thrown.
     */
    private suspend fun fetch(userId: String) = try {
        // The path is relative, so it relies on the client's base URL.
        val workspace = client.get("workspaces/$userId/paths").body<ApiWorkspace>()
        Success(PathWorkspace(userId, workspace.assigned.toIdSet(), workspace.openAccess.toIdSet()))
    } catch (e: Throwable) {
        // HTTP and decoding errors come back as a Failure value instead of propagating.
        Failure(e)
    }
}

/**
 * The default empty lists let a body missing either key still decode; the session repository
 * decodes the same shape.
 */
@Serializable
data class ApiWorkspace(val assigned: List<String> = emptyList(), val openAccess: List<String> = emptyList())
