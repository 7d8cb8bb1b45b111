package com.m360.mobile.course.core.entity

import com.m360.mobile.util.Id

data class Course(
    val id: Id<Course>,
    val name: String,
    val description: String,
    val elements: List<CourseElementSummary>,
    val isScorm: Boolean,
    val isScormMobileFriendly: Boolean,
    val externalContent: ExternalContent?,
    val stats: Stats?,
    val canBeOffline: Boolean,
    /** Language of the loaded content. */
    val currentLanguage: String,
    /** Languages the course is available in. */
    val languages: List<String>,
) {
    data class ExternalContent(val externalPlatform: String, val launchUrl: String)

    /** medianTime is in milliseconds; success is a percentage. */
    data class Stats(val medianTime: Double?, val success: Double?)
}
