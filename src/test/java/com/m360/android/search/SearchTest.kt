/*
 * Runs two Robolectric tests against a backend started for each test instance. The first calls
 * SearchApi directly and gathers programs, paths, trackings and users from the repositories in the
 * global Koin context. It passes them all to SearchResultsMapper, checks the mapped results, then
 * repeats the search with a groups-only filter. The second drives SearchFiltersActivity: it checks
 * two type boxes, waits for the result snackbar, validates, and then closes a second instance.
 * tearDown stops the backend and then Koin, so neither carries over into the next test.
 */
package com.m360.android.search

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.android.di.KoinToDaggerModule
import com.m360.android.idleUntil
import com.m360.android.search.core.entity.SearchResultsActivity
import com.m360.android.search.core.entity.SearchResultsCount
import com.m360.android.search.data.api.SearchApi
import com.m360.android.search.data.api.mapper.SearchResultsMapper
import com.m360.android.search.ui.filter.view.SearchFiltersActivity
import com.m360.android.startBackend
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.path.core.boundary.PathRepository
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.Id
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.toIdSet
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.time.Duration.Companion.ZERO
import com.google.android.material.R as MaterialR

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Started in a field initializer, so each test instance gets its own backend; tearDown is the
     * matching stop.
     */
    private val backend = startBackend(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        backend.stop()
        // The tests read dependencies from GlobalContext, which outlives the test instance unless
        // it is stopped here.
        stopKoin()
    }

    @Test
    fun `a search against the backend is mapped to results with the app's programs, paths and users`() = runBlocking {
        val api = SearchApi(KoinToDaggerModule.httpClient())
        // Page 0 with an empty filter list; getOrThrow fails the test if the call returns an
        // error.
        val found = api.getSearchResults("kotlin", 0, emptyList()).getOrThrow()
        val paths = GlobalContext.get().get<PathRepository>()
        val pathIds = found.paths.map { Id<Path>(it._id) }
        // Authors of courses and paths join the colleague ids, so the mapper can resolve every
        // author. mapNotNull skips items with no author.
        val userIds = found.users.map { it._id } + found.courses.mapNotNull { it.author } + found.paths.mapNotNull { it.author }
        // Each id comes back with its own Either; getOrNull drops the ones that failed, so the map
        // holds only users that loaded.
        val users = GlobalContext.get().get<UserRepository>().getUsers(userIds.toIdSet(), ZERO)
            .mapNotNull { (id, user) -> user.getOrNull()?.let { id to it } }.toMap()
        // A program the backend doesn't have fails alone.
        val programs = GlobalContext.get().get<ProgramRepository>().getProgramsSummary(found.programSessions.map { it._id }.toSet() + "program-gone")
        assertTrue(programs.getValue("program-gone") is Either.Second)

        val results = SearchResultsMapper().map(
            found,
            found.programSessions.associate { it._id to programs.getValue(it._id).getOrThrow() },
            pathIds.associate { it.raw to paths.getPath(it, ZERO).getOrThrow() },
            pathIds.associate { it.raw to paths.getPathTracking(it, Id("learner-sam"), ZERO).getOrThrow() },
            users,
        )

        assertEquals(SearchResultsCount(1, 1, 2, 2, 1, 2), results.counts)
        assertEquals(listOf("Kim Kotlinsson", "Lee Kotlinova"), results.colleagues.map { it.name })
        assertEquals(
            listOf("Kim Kotlinsson" to null, null to Course.ExternalContent("Example Labs", "https://labs.example.com/kotlin")),
            results.courses.map { it.author?.name to it.externalContent },
        )
        with(results.paths.single()) { assertEquals(listOf("Kotlin path", "Kim Kotlinsson", true), listOf(title, author?.name, hasCertificate)) }
        assertEquals("Kim Kotlinsson" to 40, results.programs.single().run { author?.name to progress.percent })
        assertEquals(listOf(SearchResultsActivity("activity-quiz", "Kotlin quiz", "course-kotlin", CourseElement.Type.QUESTION)), results.activities)
        // With only "groups" as a filter, the response carries groups but no courses, and its
        // course count is 0. The !! asserts that count is present.
        val onlyGroups = api.getSearchResults("kotlin", 0, listOf("groups")).getOrThrow()
        assertEquals(listOf(1, 0, 0), listOf(onlyGroups.groups.size, onlyGroups.courses.size, onlyGroups.count!!.courses))
    }

    @Test
    fun `the filters screen counts the checked types, validating gives OK and closing cancels`() {
        val intent = SearchFiltersActivity.createIntent(RuntimeEnvironment.getApplication(), "kotlin")
        val activity = Robolectric.buildActivity(SearchFiltersActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.filtersList)
        // The cast relies on every row of the list being a CheckBox, and on all six rows being
        // laid out at once.
        val boxes = (0 until list.childCount).map { list.getChildAt(it) as CheckBox }
        assertEquals(listOf("Programs", "Paths", "Courses", "Colleagues", "Groups", "Activities"), boxes.map { it.text.toString() })

        // Indexes 2 and 3 are the Courses and Colleagues boxes, per the labels asserted just
        // above.
        boxes[2].performClick()
        boxes[3].performClick()
        // The count does not appear at the moment of the click, so idleUntil waits for the
        // snackbar text instead of asserting at once.
        idleUntil { activity.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString() == "4 results" }
        // The snackbar's action is the validate button; it must finish the screen with RESULT_OK.
        activity.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        assertEquals(Activity.RESULT_OK to true, shadowOf(activity).resultCode to activity.isFinishing)

        // A fresh instance from the same intent, so the close button is tested with nothing
        // checked.
        val closed = Robolectric.buildActivity(SearchFiltersActivity::class.java, intent).setup().get()
        closed.findViewById<View>(R.id.close).performClick()
        assertEquals(Activity.RESULT_CANCELED to true, shadowOf(closed).resultCode to closed.isFinishing)
    }
}
