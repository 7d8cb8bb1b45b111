/*
 * Reads a course element summary row by id as a Query and inserts one row.
 */
package com.m360.mobile.database.attempt

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CourseElementSummaryQueries : Transacter {
    fun get(id: String): Query<DbCourseElementSummary>

    fun insert(dbCourseElementSummary: DbCourseElementSummary)
}
