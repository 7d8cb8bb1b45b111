package com.m360.mobile.workspace.data

import com.m360.mobile.workspace.core.entity.SessionWorkspace
import kotlin.time.Duration

interface SessionWorkspaceDao {
    /** null when nothing is stored within the freshness asked. */
    fun get(userId: String, freshness: Duration): SessionWorkspace?

    fun insert(workspace: SessionWorkspace)
}
