/*
 * Serializable coordinate pair kept as text; a missing lat or lng decodes as null.
 */
package com.m360.android.core.program.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class ApiGeocode(
    val lat: String? = null,
    val lng: String? = null,
)
