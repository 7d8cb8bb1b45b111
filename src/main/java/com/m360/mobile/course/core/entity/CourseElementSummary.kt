/*
 * Names a course element and its type without loading its content.
 */
package com.m360.mobile.course.core.entity

import com.m360.mobile.util.Id

data class CourseElementSummary(
    val id: Id<CourseElement>,
    val type: CourseElement.Type,
    val name: String?,
)
