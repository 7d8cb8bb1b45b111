/*
 * Holds one course entry from a search response, decoded with kotlinx.serialization.
 */
package com.m360.android.search.data.api.entity

import com.m360.mobile.course.data.api.ApiCourseExternalContent
import com.m360.mobile.training.data.api.ApiCourseProgress
import kotlinx.serialization.Serializable

/**
 * When absent from the data, name and author become null and mobileFriendly becomes true; _id has
 * no default.
 */
@Serializable
data class ApiSearchResultCourse(
    val _id: String,
    val name: String? = null,
    val author: String? = null,
    val mobileFriendly: Boolean = true,
    val userCourseProgress: ApiCourseProgress?,
    val externalContent: ApiCourseExternalContent?
)
