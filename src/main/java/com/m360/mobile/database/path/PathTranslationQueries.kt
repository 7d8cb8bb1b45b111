/*
 * Stores and reads a path's translated names and descriptions, keyed by path id.
 */
package com.m360.mobile.database.path

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PathTranslationQueries : Transacter {
    fun insert(dbPathTranslation: DbPathTranslation)

    fun get(pathId: String): Query<DbPathTranslation>

    /**
     * The description column may be null, so the mapper takes it as nullable.
     */
    fun <T : Any> get(pathId: String, mapper: (pathId: String, language: String, name: String, description: String?) -> T): Query<T>
}
