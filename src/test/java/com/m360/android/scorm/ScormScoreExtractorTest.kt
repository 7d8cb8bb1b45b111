/*
 * Pins how ScormScoreExtractor reads a whole-number score from a commit's JSON for each SCORM
 * version.
 */
package com.m360.android.scorm

import com.m360.android.scorm.core.entity.ScormVersion
import com.m360.android.scorm.core.interactor.update.ScormScoreExtractor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

class ScormScoreExtractorTest {
    private val extractor = ScormScoreExtractor()

    private fun score(json: String, version: ScormVersion) = extractor.extractScore(Json.parseToJsonElement(json).jsonObject, version)

    @Test
    fun scorm12ReadsAWholeTopLevelScore() {
        // SCORM 1.2 takes only the top-level score, as a whole number or numeric string; a
        // fraction, null, activities alone or a missing object give null.
        assertEquals(85, score("""{"score":85}""", ScormVersion.V12))
        assertEquals(85, score("""{"score":"85"}""", ScormVersion.V12))
        assertEquals(null, score("""{"score":85.5}""", ScormVersion.V12))
        assertEquals(null, score("""{"score":null}""", ScormVersion.V12))
        assertEquals(null, score("""{"activities":{"a":{"data":{"cmi.score.scaled":1}}}}""", ScormVersion.V12))
        assertEquals(null, extractor.extractScore(null, ScormVersion.V12))
    }

    @Test
    fun scorm2004AveragesTheScaledScoresOfActivitiesThatHaveOne() {
        val activities = """{"a":{"data":{"cmi.score.scaled":0.5}},"b":{"data":{"cmi.score.scaled":"1"}},"c":{"data":{}},"d":{}}"""
        // SCORM 2004 averages cmi.score.scaled over the activities that have it and scales by 100.
        // Here a and b give (0.5 + 1) / 2 = 0.75, so 75, while c and d are skipped.
        assertEquals(75, score("""{"activities":$activities}""", ScormVersion.V2004))
        // 0.333 becomes 33, dropping the fraction.
        assertEquals(33, score("""{"activities":{"a":{"data":{"cmi.score.scaled":0.333}}}}""", ScormVersion.V2004))
        // No scored activity gives null, and a top-level score is ignored.
        assertEquals(null, score("""{"activities":{}}""", ScormVersion.V2004))
        assertEquals(null, score("""{"score":85}""", ScormVersion.V2004))
    }
}
