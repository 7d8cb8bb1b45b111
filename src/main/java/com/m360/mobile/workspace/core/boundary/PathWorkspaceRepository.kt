/*
 * Loads a user's path workspace, accepting data up to freshness old, or the Throwable that stopped
 * it.
 */
package com.m360.mobile.workspace.core.boundary

import com.m360.mobile.util.Either
import com.m360.mobile.workspace.core.entity.PathWorkspace
import kotlin.time.Duration

interface PathWorkspaceRepository {
    suspend fun get(userId: String, freshness: Duration): Either<PathWorkspace, Throwable>
}
