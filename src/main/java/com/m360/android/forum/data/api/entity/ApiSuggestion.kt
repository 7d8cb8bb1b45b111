package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

/** users is set for groups only: the ids of their members. */
@Serializable
data class ApiSuggestion(
    val _id: String,
    val name: String,
    val selectable: Boolean,
    val users: List<String>? = null,
)
