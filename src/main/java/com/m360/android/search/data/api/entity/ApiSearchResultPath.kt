/*
 * Decodes one search result path; _id is required, while author and name default to null.
 */
package com.m360.android.search.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiSearchResultPath(
    val _id: String,
    val author: String? = null,
    val name: String? = null,
)
