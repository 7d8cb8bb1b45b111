/*
 * One activity search hit where only _id is required, and other fields missing from the data
 * decode as null.
 */
package com.m360.android.search.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiSearchResultActivity(
    val _id: String,
    val name: String? = null,
    val createdFor: String? = null,
    val courseId: String? = null,
    val courseName: String? = null,
    val collection: ApiActivityCollectionType? = null,
)
