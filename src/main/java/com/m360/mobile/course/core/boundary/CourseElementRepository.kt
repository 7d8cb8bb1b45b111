package com.m360.mobile.course.core.boundary

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id

interface CourseElementRepository {
    suspend fun getCourseElement(id: Id<CourseElement>, type: CourseElement.Type): Either<CourseElement, Throwable>

    /** Removes what the device keeps of the element. */
    fun deleteCourseElement(id: String)
}
