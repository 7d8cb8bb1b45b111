package com.m360.mobile.workspace.data.api

import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.toIdSet
import com.m360.mobile.workspace.core.boundary.PathWorkspaceRepository
import com.m360.mobile.workspace.core.entity.PathWorkspace
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.Serializable
import kotlin.time.Duration

/** Always asks the backend, so any freshness is met. */
class NetworkPathWorkspaceRepository(private val client: HttpClient) : PathWorkspaceRepository {
    override suspend fun get(userId: String, freshness: Duration): Either<PathWorkspace, Throwable> = try {
        val workspace = client.get("workspaces/$userId/paths").body<ApiPathWorkspace>()
        Success(PathWorkspace(userId, workspace.assigned.toIdSet(), workspace.openAccess.toIdSet()))
    } catch (e: Throwable) {
        Failure(e)
    }
}

@Serializable
data class ApiPathWorkspace(val assigned: List<String> = emptyList(), val openAccess: List<String> = emptyList())
