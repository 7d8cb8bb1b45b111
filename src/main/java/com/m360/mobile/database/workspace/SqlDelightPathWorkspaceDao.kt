/*
 * Caches each user's path workspace. get drops a row whose syncedAt is outside the requested
 * freshness and turns the stored strings into id sets with toIdSet. insert converts the ids back
 * with getRaws, and toSet removes duplicates, before stamping the current time.
 */
package com.m360.mobile.database.workspace

import com.m360.mobile.database.M360Database
import com.m360.mobile.database.util.isWithin
import com.m360.mobile.util.getRaws
import com.m360.mobile.util.toIdSet
import com.m360.mobile.workspace.core.entity.PathWorkspace
import com.m360.mobile.workspace.data.PathWorkspaceDao
import kotlin.time.Duration

internal class SqlDelightPathWorkspaceDao(private val database: M360Database) : PathWorkspaceDao {
    override fun get(userId: String, freshness: Duration) = database.pathWorkspaceQueries.get(userId).executeAsOneOrNull()
        ?.takeIf { it.syncedAt.isWithin(freshness) }
        ?.let { PathWorkspace(it.userId, it.assigned.toIdSet(), it.openAccess.toIdSet()) }

    override fun insert(workspace: PathWorkspace) = database.pathWorkspaceQueries.insert(
        DbPathWorkspace(workspace.userId, workspace.assigned.getRaws().toSet(), workspace.openAccess.getRaws().toSet(), System.currentTimeMillis()),
    )
}
