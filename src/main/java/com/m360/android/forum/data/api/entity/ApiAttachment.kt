/*
 * Holds only an `_id` string, which kotlinx.serialization reads and writes under that same key,
 * since no other name is given.
 */
package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiAttachment(
    val _id:String
)
