package com.m360.mobile.course.data.api

import kotlinx.serialization.Serializable

/** A question's correction: its type names the one field that holds the right answer. */
@Serializable
data class ApiCorrection(
    val _id: String,
    val type: String,
    val explanation: String = "",
    val trueFalseCorrection: Boolean? = null,
    val multichoiceCorrection: List<String> = emptyList(),
    val gapCorrections: List<ApiGapCorrection> = emptyList(),
    val orderCorrection: List<String> = emptyList(),
    val linkerCorrection: List<String> = emptyList(),
    val areaCorrection: List<String> = emptyList(),
) {
    @Serializable
    data class ApiGapCorrection(val solution: String? = null, val alternativeSolutions: List<String> = emptyList())
}
