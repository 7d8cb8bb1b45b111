package com.m360.mobile.workspace.core.entity

import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id

/** The paths assigned to a user, and those open to them. */
data class PathWorkspace(
    val userId: String,
    val assigned: Set<Id<Path>>,
    val openAccess: Set<Id<Path>>,
)
