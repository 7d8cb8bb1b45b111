/*
 * Wire form of an attempt as the API returns it: every field defaults to null so missing keys
 * still decode, and cam, activities, sharedObjectives and sharedData stay as raw JSON trees. The
 * media's id arrives as _id and its company as a plain string.
 */
package com.m360.android.scorm.data.api.entity

import com.m360.android.scorm.core.entity.ScormVersion
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ApiScormAttempt(
    val user: User? = null,
    val media: Media? = null,
    val cam: JsonElement? = null,
    val activities: JsonElement? = null,
    val sharedObjectives: JsonElement? = null,
    val sharedData: JsonElement? = null,
    val lastActivityId: String? = null,
) {
    @Serializable
    data class User(val _id: String? = null, val name: String? = null)

    @Serializable
    data class Media(val _id: String? = null, val company: String? = null, val scorm: Scorm? = null)

    @Serializable
    data class Scorm(val version: ScormVersion? = null, val title: String? = null)
}
