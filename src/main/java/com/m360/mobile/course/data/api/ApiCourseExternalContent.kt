package com.m360.mobile.course.data.api

import com.m360.mobile.course.core.entity.CourseElement
import kotlinx.serialization.Serializable

@Serializable
data class ApiCourseExternalContent(val externalPlatform: String, val launchUrl: String)

/** Maps an API element collection name ("questions", "polls", "medias", "sheets") to its element type. */
fun String.toCourseElementType(): CourseElement.Type = when (this) {
    "questions" -> CourseElement.Type.QUESTION
    "polls" -> CourseElement.Type.POLL
    "medias" -> CourseElement.Type.MEDIA
    "sheets" -> CourseElement.Type.SHEET
    else -> throw IllegalArgumentException("Unknown element collection $this")
}
