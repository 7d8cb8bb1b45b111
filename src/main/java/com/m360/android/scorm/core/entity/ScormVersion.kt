/*
 * JSON uses "1.2" and "2004"; Realm stores the names V12 and V2004.
 */
package com.m360.android.scorm.core.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ScormVersion {
    @SerialName("1.2") V12,
    @SerialName("2004") V2004,
}
