/*
 * Holds one decoded search response, grouping hits by kind (courses, groups, program sessions,
 * paths, users, activities) alongside an optional count.
 */
package com.m360.android.search.data.api.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload that omits a key decodes to an empty list or a null
 * count instead of failing.
 */
@Serializable
data class ApiSearchResults(
    val count: ApiSearchResultsCount? = null,
    val courses: List<ApiSearchResultCourse> = emptyList(),
    val groups: List<ApiSearchResultGroup> = emptyList(),
    val programSessions: List<ApiSearchResultProgram> = emptyList(),
    val paths: List<ApiSearchResultPath> = emptyList(),
    val users: List<ApiSearchResultUser> = emptyList(),
    val activities: List<ApiSearchResultActivity> = emptyList(),
)
