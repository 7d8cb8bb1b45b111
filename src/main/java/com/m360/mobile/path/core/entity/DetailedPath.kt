package com.m360.mobile.path.core.entity

import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.util.Id

/** A path with the courses of its steps. */
data class DetailedPath(
    val path: Path,
    val courses: Map<Id<Course>, Course>,
)
