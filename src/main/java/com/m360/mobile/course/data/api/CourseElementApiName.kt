package com.m360.mobile.course.data.api

import com.m360.mobile.course.core.entity.CourseElement

/** The API collection of an element type (toCourseElementType reads it back). */
fun CourseElement.Type.getApiName(): String = when (this) {
    CourseElement.Type.SHEET -> "sheets"
    CourseElement.Type.MEDIA -> "medias"
    CourseElement.Type.QUESTION -> "questions"
    CourseElement.Type.POLL -> "polls"
    CourseElement.Type.EXTERNAL_CONTENT -> "externalContents"
}
