/*
 * Reads a course row by id as a Query and inserts whole DbCourse rows.
 */
package com.m360.mobile.database.course

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface CourseQueries : Transacter {
    fun get(id: String): Query<DbCourse>

    fun insert(dbCourse: DbCourse)
}
