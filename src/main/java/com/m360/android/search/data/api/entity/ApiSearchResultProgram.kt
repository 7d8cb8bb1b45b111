/*
 * Decodes one program search result; a missing name or progress field becomes null.
 */
package com.m360.android.search.data.api.entity

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Progress is kept as raw JSON, with no fixed shape.
 */
@Serializable
data class ApiSearchResultProgram(
    val _id: String,
    val name: String? = null,
    val userSessionProgress: JsonElement? = null,
)
