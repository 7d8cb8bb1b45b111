/*
 * Follows the same flow as the path workspace: the local DAO first, else GET
 * workspaces/{userId}/sessions decoded as ApiWorkspace, with session ids kept as plain strings.
 */
package com.m360.mobile.workspace.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.orFetched
import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository
import com.m360.mobile.workspace.core.entity.SessionWorkspace
import com.m360.mobile.workspace.data.SessionWorkspaceDao
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlin.time.Duration

/** Answers from the database when its copy is within the freshness asked, else asks the backend and stores its answer. */
class NetworkSessionWorkspaceRepository(private val client: HttpClient, private val dao: SessionWorkspaceDao) : SessionWorkspaceRepository {
    /**
     * Passes the DAO result, the network fetch and dao::insert as the store step to orFetched.
     */
    override suspend fun get(userId: String, freshness: Duration): Either<SessionWorkspace, Throwable> =
        dao.get(userId, freshness).orFetched({ fetch(userId) }, dao::insert)

    private suspend fun fetch(userId: String) = try {
        val workspace = client.get("workspaces/$userId/sessions").body<ApiWorkspace>()
        // toSet drops duplicate ids, so ["s1","s1"] becomes {"s1"}.
        Success(SessionWorkspace(userId, workspace.assigned.toSet(), workspace.openAccess.toSet()))
    } catch (e: Throwable) {
        // fetch reports errors as Failure instead of throwing.
        Failure(e)
    }
}
