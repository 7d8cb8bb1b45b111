/*
 * Loads a user's session workspace, accepting data up to freshness old, or the Throwable that
 * stopped it.
 */
package com.m360.mobile.workspace.core.boundary

import com.m360.mobile.util.Either
import com.m360.mobile.workspace.core.entity.SessionWorkspace
import kotlin.time.Duration

interface SessionWorkspaceRepository {
    suspend fun get(userId: String, freshness: Duration): Either<SessionWorkspace, Throwable>
}
