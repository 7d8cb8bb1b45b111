/*
 * Declares reading a user's path workspace row and writing one.
 */
package com.m360.mobile.database.workspace

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PathWorkspaceQueries : Transacter {
    fun get(userId: String): Query<DbPathWorkspace>

    fun insert(dbPathWorkspace: DbPathWorkspace)
}
