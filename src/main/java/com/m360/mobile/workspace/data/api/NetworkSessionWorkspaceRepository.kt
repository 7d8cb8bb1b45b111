package com.m360.mobile.workspace.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository
import com.m360.mobile.workspace.core.entity.SessionWorkspace
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlin.time.Duration

/** Always asks the backend, so any freshness is met. */
class NetworkSessionWorkspaceRepository(private val client: HttpClient) : SessionWorkspaceRepository {
    override suspend fun get(userId: String, freshness: Duration): Either<SessionWorkspace, Throwable> = try {
        val workspace = client.get("workspaces/$userId/sessions").body<ApiPathWorkspace>()
        Success(SessionWorkspace(userId, workspace.assigned.toSet(), workspace.openAccess.toSet()))
    } catch (e: Throwable) {
        Failure(e)
    }
}
