/*
 * Declares reading a user's session workspace row by user id and writing one.
 */
package com.m360.mobile.database.workspace

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface SessionWorkspaceQueries : Transacter {
    fun get(userId: String): Query<DbSessionWorkspace>

    fun insert(dbSessionWorkspace: DbSessionWorkspace)
}
