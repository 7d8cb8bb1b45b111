/*
 * Checks how SearchResultsMapper.map turns a search response into results, using a small JSON
 * response and lookup maps of programs, paths, path trackings and users keyed by id. Only "kim" is
 * a known user, so the test can show which entries the mapper drops, which it keeps with a null
 * author, and how certificate flags and counts come out.
 */
package com.m360.android.search

import com.m360.android.core.program.core.entity.SummarizedProgram
import com.m360.android.search.data.api.entity.ApiSearchResults
import com.m360.android.search.data.api.mapper.SearchResultsMapper
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.path.core.entity.Translations
import com.m360.mobile.training.core.entity.Progress
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchResultsMapperTest {
    /**
     * Kim is the only entry in the users map, so any "ghost" id resolves to nobody.
     */
    private val kim = User(Id("kim"), "Kim", null)

    private fun path(id: String, certificate: String?) =
        Path(Id(id), Id("c"), kim.id, Translations(Path.Localized("Path $id", ""), emptyMap()), null, certificate)

    @Test
    fun unknownColleaguesAndActivitiesWithoutCourseAreDroppedCertificateFlagAndMissingCountsAsZero() {
        // The JSON has no counts and no courses, and the second activity has no courseId.
        val api = Json.decodeFromString<ApiSearchResults>(
            """{"users":[{"_id":"kim"},{"_id":"ghost"}],
               "activities":[{"_id":"a1","name":"Quiz","courseId":"c1","collection":"questions"},{"_id":"a2","name":"Poll","collection":"polls"}],
               "paths":[{"_id":"p1","author":"ghost"},{"_id":"p2","author":"kim"}],
               "programSessions":[{"_id":"s1","name":"Program"}]}""",
        )
        val tracking = PathTracking(emptyList(), Progress())

        val results = SearchResultsMapper().map(
            api,
            mapOf("s1" to SummarizedProgram("kim")),
            mapOf("p1" to path("p1", "cert"), "p2" to path("p2", null)),
            mapOf("p1" to tracking, "p2" to tracking),
            mapOf(kim.id to kim),
        )

        assertEquals(listOf(kim), results.colleagues)
        assertEquals(listOf("a1"), results.activities.map { it.id })
        // Path p1 stays even though its author "ghost" is unknown, with a null author; it has a
        // certificate because path() got "cert". p2 got null, so its flag is false.
        assertEquals(listOf(true to null, false to kim), results.paths.map { it.hasCertificate to it.author })
        assertEquals(kim, results.programs.single().author)
        // Counts missing from the response come out as 0, not as an error.
        assertEquals(listOf(0, 0), with(results.counts) { listOf(coursesCount, colleaguesCount) })
    }
}
