/*
 * Reads and writes session translation rows, returned as lazy SQLDelight queries keyed by path
 * session id.
 */
package com.m360.mobile.database.path

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PathSessionTranslationQueries : Transacter {
    fun insert(dbPathSessionTranslation: DbPathSessionTranslation)

    fun get(pathSessionId: String): Query<DbPathSessionTranslation>

    /**
     * The mapper receives each row's three columns, so callers can build their own type.
     */
    fun <T : Any> get(pathSessionId: String, mapper: (pathSessionId: String, language: String, title: String) -> T):
            Query<T>
}
