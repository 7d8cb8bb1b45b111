/*
 * Serializable visibility flag; isVisible has no default, so decoding fails when it is absent.
 */
package com.m360.android.core.program.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiProgramSessionVisibility(
    val isVisible: Boolean,
)
