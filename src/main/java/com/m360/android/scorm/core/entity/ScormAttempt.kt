/*
 * Domain model of a SCORM attempt with its user, media and package descriptor; the Realm store
 * maps it to and from a flat record, and the player is started with it. Every field of the nested
 * types is nullable.
 */
package com.m360.android.scorm.core.entity

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Id

/** cam, activities, sharedObjectives and sharedData hold JSON text, handed to the player as is. */
data class ScormAttempt(
    val user: ScormUser?,
    val media: ScormMedia?,
    val cam: String,
    val activities: String,
    val sharedObjectives: String,
    val sharedData: String,
    val lastActivityId: String?,
    val gamePlayId: String?,
    val isScormCompleted: Boolean,
)

data class ScormUser(val _id: String?, val name: String?)

data class ScormMedia(val id: Id<Media>?, val companyId: Id<Company>?, val scorm: Scorm?)

data class Scorm(val version: ScormVersion?, val title: String?)
