/*
 * Reads a whole-number score from parsed SCORM data, or null when none can be found. For SCORM
 * 2004 it averages the scaled score of each activity into a percentage. Any other version reads a
 * top-level integer score.
 */
package com.m360.android.scorm.core.interactor.update

import com.m360.android.scorm.core.entity.ScormVersion

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

class ScormScoreExtractor @Inject constructor() {

    fun extractScore(parsedData: JsonObject?, scormVersion: ScormVersion): Int? {
        if (parsedData == null) return null

        return when (scormVersion) {
            ScormVersion.V2004 -> extractFromScormV2004(parsedData)
            else -> extractFromScormV12(parsedData)
        }
    }

    private fun extractFromScormV12(parsedData: JsonObject): Int? {
        // A missing key or a non-primitive value gives null, and so does a non-integer primitive
        // such as 87.5, through intOrNull.
        val scoreRawJsonPrimitive = parsedData[KEY_SCORE] as? JsonPrimitive ?: return null
        return scoreRawJsonPrimitive.intOrNull
    }

    private fun extractFromScormV2004(parsedData: JsonObject): Int? {
        // Retrieve the activities and compute a score
        val activitiesJsonObject = parsedData[KEY_ACTIVITIES] as? JsonObject ?: emptyMap()
        val scores = mutableListOf<Double?>()
        activitiesJsonObject.entries.forEach { (_, activityJsonObject) ->
            val activity = activityJsonObject as? JsonObject
            val score = activity?.let { extractScoreFromActivity(activity) }
            scores.add(score)
        }
        // Activities without a readable scaled score are dropped, so they don't pull the average
        // down.
        val filteredScores = scores.filterNotNull()
        val sum: Double = filteredScores.sum()
        val nbScores = filteredScores.count()
        // Example: scaled scores 0.75 and 0.5 give 100 * 1.25 / 2 = 62.5, rounded to 63. With no
        // scores the result is null rather than a division by zero.
        return if (nbScores > 0) {
            (100 * sum / nbScores).roundToInt()
        } else {
            null
        }
    }

    private fun extractScoreFromActivity(activity: JsonObject): Double? {
        // An activity without a data object gives no score.
        val dataJsonObject = activity[KEY_DATA] as? JsonObject ?: return null
        val scaledScoreJsonPrimitive = dataJsonObject[KEY_SCALED_SCORE] as? JsonPrimitive
        return scaledScoreJsonPrimitive?.doubleOrNull
    }

    companion object {
        const val KEY_SCORE = "score"
        const val KEY_ACTIVITIES = "activities"
        const val KEY_DATA = "data"
        const val KEY_SCALED_SCORE = "cmi.score.scaled"
    }
}
