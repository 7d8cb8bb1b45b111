/*
 * Maps the lowercase course-mode strings in serialized data to enum constants through their
 * kotlinx.serialization names.
 */
package com.m360.android.core.program.core.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ApiCourseMode {
    @SerialName("learning")
    LEARNING,
    @SerialName("training")
    TRAINING,
    @SerialName("examination")
    EXAMINATION,
    @SerialName("challenge")
    CHALLENGE,
}
