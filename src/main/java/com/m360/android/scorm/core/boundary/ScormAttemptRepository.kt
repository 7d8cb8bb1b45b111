package com.m360.android.scorm.core.boundary

import com.m360.android.scorm.core.entity.ScormAttempt
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Id

interface ScormAttemptRepository {
    suspend fun getScormAttempt(scormId: Id<Media>, attemptId: String): ScormAttempt
    suspend fun updateScormAttempt(attemptId: String, scormAttempt: ScormAttempt)

    /** data is the JSON object committed by the player; its keys replace the attempt's. */
    suspend fun updateScormAttemptData(attemptId: String, data: String?)
    suspend fun updateScormAttemptLastActivityId(attemptId: String, lastActivityId: String)
}
