/*
 * Declares reading one tracking row by path and learner, and writing one.
 */
package com.m360.mobile.database.path

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface PathTrackingQueries : Transacter {
    fun get(pathId: String, learnerId: String): Query<DbPathTracking>

    fun insert(dbPathTracking: DbPathTracking)
}
