/*
 * Converts an API attempt payload into the core ScormAttempt entity. User and media become small
 * core types when present, and cam, activities, shared objectives and shared data are
 * re-serialized into JSON strings with the shared ScormJson settings. The completion flag comes
 * from the constructor rather than the payload, and gamePlayId is always left null.
 */
package com.m360.android.scorm.data.api.mapper

import com.m360.android.scorm.core.entity.Scorm
import com.m360.android.scorm.core.entity.ScormAttempt
import com.m360.android.scorm.core.entity.ScormMedia
import com.m360.android.scorm.core.entity.ScormUser
import com.m360.android.scorm.data.ScormJson
import com.m360.android.scorm.data.api.entity.ApiScormAttempt
import com.m360.mobile.util.toId
import kotlinx.serialization.encodeToString

internal class ApiToModelScormAttemptMapper(
    private val isScormCompleted: Boolean,
) {

    private val json = ScormJson.default

    fun map(value: ApiScormAttempt) = ScormAttempt(
        user = value.scormUser(),
        media = value.scormMedia(),
        cam = json.encodeToString(value.cam),
        activities = json.encodeToString(value.activities),
        sharedObjectives = json.encodeToString(value.sharedObjectives),
        sharedData = json.encodeToString(value.sharedData),
        lastActivityId = value.lastActivityId,
        gamePlayId = null,
        isScormCompleted = isScormCompleted,
    )

    /**
     * A missing user gives a null ScormUser rather than an empty one.
     */
    private fun ApiScormAttempt.scormUser() =
        this.user?.let { ScormUser(_id = it._id, name = it.name) }

    /**
     * Each id is converted with toId only when present, so a media without a company yields
     * companyId null while the other fields still map.
     */
    private fun ApiScormAttempt.scormMedia() =
        this.media?.let { media ->
            ScormMedia(
                id = media._id?.toId(),
                companyId = media.company?.toId(),
                scorm = media.scorm?.let { Scorm(version = it.version, title = it.title) },
            )
        }
}
