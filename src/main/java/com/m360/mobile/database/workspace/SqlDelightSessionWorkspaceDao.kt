/*
 * Caches each user's session workspace by user id. get returns null for a missing row or one older
 * than the requested freshness. insert writes the current time as syncedAt. The assigned and
 * openAccess sets pass through unchanged, with no id conversion.
 */
package com.m360.mobile.database.workspace

import com.m360.mobile.database.M360Database
import com.m360.mobile.database.util.isWithin
import com.m360.mobile.workspace.core.entity.SessionWorkspace
import com.m360.mobile.workspace.data.SessionWorkspaceDao
import kotlin.time.Duration

/** A workspace holds only its assigned and open-access sessions: the other lists stay empty. */
internal class SqlDelightSessionWorkspaceDao(private val database: M360Database) : SessionWorkspaceDao {
    override fun get(userId: String, freshness: Duration) = database.sessionWorkspaceQueries.get(userId).executeAsOneOrNull()
        ?.takeIf { it.syncedAt.isWithin(freshness) }
        ?.let { SessionWorkspace(it.userId, it.assigned, it.openAccess) }

    override fun insert(workspace: SessionWorkspace) = database.sessionWorkspaceQueries.insert(
        DbSessionWorkspace(workspace.userId, workspace.assigned, workspace.openAccess, emptySet(), emptySet(), emptySet(), System.currentTimeMillis()),
    )
}
