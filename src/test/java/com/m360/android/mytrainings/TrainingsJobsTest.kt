/*
 * Drives the home training list, the offline path query, session selection and slot enrolment
 * against a backend started before each test, with one learner signed in. Before the backend
 * starts, two private flags of Compose's AndroidUiDispatcher are reset so the dispatcher schedules
 * work again. Stopping the backend and Koin happens after each test. The home list is a
 * RecyclerView read through its child views, while the Compose screens are read through their
 * semantics tree: composeRoot finds and measures the root, all flattens it, texts gathers its text
 * and click invokes an OnClick action. waitFor pumps snapshot notifications and the main looper
 * until its condition holds, or fails after 10 seconds.
 */
package com.m360.android.mytrainings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.m360.android.R
import com.m360.android.classroom.ui.slotselection.view.SlotSelectionActivity
import com.m360.android.navigation.home.view.HomeActivity
import com.m360.android.path.ui.description.view.PathDescriptionActivity
import com.m360.android.path.ui.sessionselection.view.SessionSelectionActivity
import com.m360.android.signIn
import com.m360.android.signInFromLauncher
import com.m360.android.startBackend
import com.m360.mobile.classroom.ui.slotselection.SlotSelectionPresenter
import com.m360.mobile.mytrainings.core.interactor.helper.GetMyPaths
import com.m360.mobile.mytrainings.core.interactor.helper.RefreshMode
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.entity.OfflineContent
import com.m360.mobile.util.Id
import com.m360.mobile.util.getOrThrow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlin.coroutines.ContinuationInterceptor
import java.time.Duration

/** My trainings, session and slot selection as the app joins them, signed in as Noa (seed/trainings.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2000dp")
class TrainingsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in signIn() so the dispatcher reset runs before the backend starts.
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun signIn() {
        // Compose's main dispatcher outlives a test, but Robolectric drops the messages it had posted: let it post again.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // getDeclaredField looks these fields up by name; a missing field throws
        // NoSuchFieldException and fails every test in the class.
        for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        backend = startBackend(app)
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun `from the launcher, Noa signs in and her home lists her program sessions then her assigned and open-access paths, and a tap opens a path`() {
        // The first element of the pair is the activity whose started intent leads to home; the
        // second is not used.
        val (email, _) = signInFromLauncher("noa@example.com", "Noa#2024")
        val started = shadowOf(email).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        // Home is built from the recorded intent, so any extras set at sign-in reach it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, started).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.trainings)
        // The four rows arrive asynchronously: the program session first, then assigned and
        // open-access paths.
        waitFor { list.childCount == 4 }
        val rows = (0..3).map { list.getChildAt(it) }
        assertEquals(listOf("Welcome program", "Leading a team", "Onboarding", "Safety first"), rows.map { it.text(R.id.title) })
        assertEquals(List(4) { "Max Trainer" }, rows.map { it.text(R.id.authorName) })
        // Only the third row shows its certificate badge.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.certificateBadge).visibility })
        // Progress is drawn by Compose inside the row, so the search starts from that view's
        // Compose root and takes the first node carrying a progress range.
        val progress = home.composeRoot(rows[0].findViewById(R.id.progress))!!.all().firstNotNullOf { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }
        assertEquals(0.6f, progress.current)

        // The third row is the Onboarding path; tapping it must start the description screen with
        // that path's id as extra.
        rows[2].performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(PathDescriptionActivity::class.java.name, opened.component!!.className)
        assertEquals("path-onboarding", opened.getStringExtra("pathId"))
    }

    @Test
    fun `offline, only the paths the user downloaded are listed, with their progress and badge`() = runBlocking {
        // Signs in directly, without the launcher, since this test only calls GetMyPaths.
        signIn("noa@example.com", "Noa#2024")
        val getMyPaths = GlobalContext.get().get<GetMyPaths>()
        // Two offline records are stored under different learner ids; offline, only the one stored
        // under this user's id is expected back.
        GlobalContext.get().get<OfflineContentRepository>()
            .store(OfflineContent("path-onboarding", OfflineContent.Type.PATH, emptyMap(), listOf(Id("learner-noa"))))
        GlobalContext.get().get<OfflineContentRepository>()
            .store(OfflineContent("path-safety", OfflineContent.Type.PATH, emptyMap(), listOf(Id("learner-lou"))))

        // CACHED lists both paths as actionable, while OFFLINE keeps only the downloaded one, in
        // assigned.
        val online = getMyPaths.execute(RefreshMode.CACHED).getOrThrow()
        val offline = getMyPaths.execute(RefreshMode.OFFLINE).getOrThrow()

        assertEquals(listOf("Onboarding", "Safety first"), online.actionable.map { it.trainingTitle })
        assertEquals(listOf("Onboarding"), offline.assigned.map { it.trainingTitle })
        assertTrue(offline.openAccess.isEmpty())
        // Progress, badge and author come from the offline data, checked together in one list.
        with(offline.assigned.single()) { assertEquals(listOf(40, true, "Max Trainer"), listOf(progress?.percent, hasCertificateBadge, author?.name)) }
    }

    @Test
    fun `the session screen lists the path's sessions, one only in French, and tapping one goes on to its slots`() {
        signIn("noa@example.com", "Noa#2024")
        val intent = SessionSelectionActivity.newIntent(app, "path-onboarding")
        val screen = Robolectric.buildActivity(SessionSelectionActivity::class.java, intent).setup().get()
        // The Spring intake title appearing means the session list has rendered.
        waitFor { "Spring intake" in screen.texts() }
        val texts = screen.texts()
        // The French-only session is listed next to the others, along with its state and day
        // labels.
        assertTrue(texts.containsAll(listOf("Session d'automne", "Started", "Welcome day", "Site tour")))
        // The location is checked by suffix because the node text starts with other content.
        assertTrue(texts.any { it.endsWith("Main gate") })

        // click picks the first clickable node whose text is exactly this title.
        screen.click("Spring intake")
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(SlotSelectionActivity::class.java.name, opened.component!!.className)
        assertEquals("session-spring", opened.getStringExtra("pathSessionId"))
    }

    @Test
    fun `enrolling in a slot records it and shows it registered, and Done goes back to the path`() {
        signIn("noa@example.com", "Noa#2024")
        val intent = SlotSelectionActivity.newIntent(app, "path-onboarding", "session-spring")
        val screen = Robolectric.buildActivity(SlotSelectionActivity::class.java, intent).setup().get()
        // Waits for the slot buttons; the three slots show Register, Full, Register in order.
        waitFor { "Register" in screen.texts() }
        assertEquals(listOf("Register", "Full", "Register"), screen.texts().filter { it in setOf("Register", "Full", "Registered") })
        // One seat a slot, so an enrolment sent twice is refused; a refresh lands while it is in flight.
        backend.collection("classrooms").replaceAll { classroom ->
            JsonObject(classroom + ("slots" to JsonArray(classroom["slots"]!!.jsonArray.map { JsonObject(it.jsonObject + ("capacity" to JsonPrimitive(1))) })))
        }
        // The presenter sits behind Kotlin's lazy delegate field, so reflection reads that field
        // and yields the Lazy rather than the presenter.
        val presenter = SlotSelectionActivity::class.java.getDeclaredField("presenter\$delegate").apply { isAccessible = true }.get(screen) as Lazy<*>

        // The refresh is called right after the click, so it runs while the enrolment request is
        // still in flight.
        screen.click("Register")
        (presenter.value as SlotSelectionPresenter).onRefresh()
        // No view change marks the end of both the enrolment and the refresh, so the test pumps
        // for one second of wall time.
        val settled = System.currentTimeMillis() + 1_000
        waitFor { System.currentTimeMillis() > settled }
        assertTrue("Registered" in screen.texts())
        // The enrolment record's key joins the learner id and the slot id with a colon.
        assertNotNull(backend.find("enrolments", "learner-noa:slot-monday"))
        assertFalse("Done" in screen.texts())

        // The first slot now reads Registered, so this click reaches the next slot still showing
        // Register, after which Done appears.
        screen.click("Register")
        waitFor { "Done" in screen.texts() }
        screen.click("Done")
        waitFor { screen.isFinishing }
        // Done finishes the screen and starts the path description.
        assertEquals(PathDescriptionActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Each pass delivers Compose snapshot changes, advances the main looper by 20 ms of simulated
     * time, then sleeps 10 ms so background threads can progress; check throws
     * IllegalStateException after 10 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    /** The screen's Compose root, measured (Robolectric doesn't draw, where Compose lays out what it adds). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun Activity.composeRoot(view: View = window.decorView): SemanticsNode? = when (view) {
        is ViewRootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.rootSemanticsNode }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Pre-order: each node comes before its children, so first() and firstNotNullOf find the
     * highest matching node.
     */
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun Activity.texts() = composeRoot()?.all().orEmpty().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Clicks the first clickable whose (merged) text holds text. */
    private fun Activity.click(text: String) = composeRoot()!!.all()
        .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in node.config }
        .config[SemanticsActions.OnClick].action!!.invoke()
}
