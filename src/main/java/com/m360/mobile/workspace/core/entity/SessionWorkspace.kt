package com.m360.mobile.workspace.core.entity

/** The program sessions assigned to a user, and those open to them. */
data class SessionWorkspace(
    val userId: String,
    val assigned: Set<String>,
    val openAccess: Set<String>,
)
