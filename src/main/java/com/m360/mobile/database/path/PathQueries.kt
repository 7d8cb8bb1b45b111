package com.m360.mobile.database.path

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PathQueries : Transacter {
    fun get(id: String): Query<DbPath>

    /** An upsert: replacing the row deletes its translations and steps (ON DELETE CASCADE). */
    fun insert(dbPath: DbPath)
}
