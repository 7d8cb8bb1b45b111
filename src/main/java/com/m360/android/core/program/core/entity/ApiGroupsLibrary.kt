/*
 * Holds two optional lists of strings, each left null when missing from the input.
 */
package com.m360.android.core.program.core.entity

import kotlinx.serialization.Serializable

@Serializable
data class ApiGroupsLibrary(
    val catalog: List<String>? = null,
    val coaches: List<String>? = null,
)
