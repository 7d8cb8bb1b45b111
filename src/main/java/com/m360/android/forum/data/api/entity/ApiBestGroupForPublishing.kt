/*
 * Carries a single `_id` string; because the property has no other serial name, `_id` is its
 * serialized key too.
 */
package com.m360.android.forum.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiBestGroupForPublishing(
    val _id:String
)
