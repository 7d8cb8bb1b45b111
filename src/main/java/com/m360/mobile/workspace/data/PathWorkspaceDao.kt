package com.m360.mobile.workspace.data

import com.m360.mobile.workspace.core.entity.PathWorkspace
import kotlin.time.Duration

interface PathWorkspaceDao {
    /** null when nothing is stored within the freshness asked. */
    fun get(userId: String, freshness: Duration): PathWorkspace?

    fun insert(workspace: PathWorkspace)
}
