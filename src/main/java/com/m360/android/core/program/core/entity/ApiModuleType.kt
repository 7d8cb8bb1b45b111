/*
 * Maps module-type strings in serialized data to enum constants by their serial names; by default,
 * a string not listed here makes decoding fail.
 */
package com.m360.android.core.program.core.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ApiModuleType {
    @SerialName("course")
    COURSE,
    @SerialName("classroom")
    CLASSROOM,
    @SerialName("webinar")
    WEBINAR,
    @SerialName("email")
    EMAIL,
    @SerialName("assessment")
    ASSESSMENT,
    @SerialName("linkedin")
    LINKEDIN,
    /**
     * The serial name is camelCase, unlike the constant's name.
     */
    @SerialName("certificationPDF")
    CERTIFICATION_PDF,
    @SerialName("synchronousEvent")
    SYNCHRONOUS_EVENT,
}
