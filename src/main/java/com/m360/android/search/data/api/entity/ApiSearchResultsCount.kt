/*
 * Carries search result counts for each category, decoded from serialized data.
 */
package com.m360.android.search.data.api.entity

import kotlinx.serialization.Serializable

/**
 * The defaults let kotlinx.serialization decode a missing count as zero instead of failing.
 */
@Serializable
data class ApiSearchResultsCount(
    val courses: Int = 0,
    val groups: Int = 0,
    val programSessions: Int = 0,
    val paths: Int = 0,
    val users: Int = 0,
    val activities: Int = 0,
)
