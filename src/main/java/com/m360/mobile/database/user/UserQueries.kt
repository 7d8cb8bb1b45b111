/*
 * Declares reading a user row by id and upserting one.
 */
package com.m360.mobile.database.user

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface UserQueries : Transacter {
    fun get(id: String): Query<DbUser>

    fun insert(dbUser: DbUser)
}
