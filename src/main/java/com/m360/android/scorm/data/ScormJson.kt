/*
 * One JSON configuration for SCORM data; decoding ignores unknown keys.
 */
package com.m360.android.scorm.data

import kotlinx.serialization.json.Json

object ScormJson {
    val default = Json { ignoreUnknownKeys = true }
}
