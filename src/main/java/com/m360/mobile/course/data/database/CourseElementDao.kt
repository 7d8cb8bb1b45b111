package com.m360.mobile.course.data.database

import com.m360.mobile.course.core.entity.CourseElement

interface CourseElementDao {
    fun get(id: String): CourseElement?

    fun insert(id: String, element: CourseElement)

    /** Removes what is kept under the id: an element with a question's correction, or a media (kept beside them). */
    fun delete(id: String)
}
