/*
 * Decodes one search result group; only _id must be present, and missing fields become null or
 * zero.
 */
package com.m360.android.search.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiSearchResultGroup(
    val _id: String,
    val name: String? = null,
    val users: List<String>? = null,
    val nbUsers: Int = 0,
)
