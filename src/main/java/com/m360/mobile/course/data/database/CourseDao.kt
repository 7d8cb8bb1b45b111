package com.m360.mobile.course.data.database

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.util.Id
import kotlin.time.Duration

interface CourseDao {
    /** null when nothing is stored within the freshness asked. */
    fun get(id: Id<Course>, freshness: Duration): Course?

    fun insert(course: Course)
}
