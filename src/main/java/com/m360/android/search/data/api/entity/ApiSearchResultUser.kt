/*
 * Decodes one user search result; _id is required, and a missing name becomes null.
 */
package com.m360.android.search.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiSearchResultUser(
    val _id: String,
    val name: String? = null,
)
