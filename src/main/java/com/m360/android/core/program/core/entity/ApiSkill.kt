/*
 * Only _id is required when decoding; name defaults to null and used to 0.
 */
package com.m360.android.core.program.core.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiSkill(
    val _id: String,
    val name: String? = null,
    val used: Int = 0,
)
