/*
 * Tests offline features. Shared-mode content is fetched, then served from cache once the backend
 * stops. A path is downloaded and deleted from its description screen and read back after a
 * simulated restart with no network. A running download is cancelled, and path images come from
 * the factory. Screen wraps the description screen's download button, state text and course list,
 * and open() builds it for one path and waits until its state leaves the loading value. Download
 * results are checked as on-screen text, as OfflineContentRepository records with their
 * dependencies, and as files under filesDir/thumbnails.
 */
package com.m360.android.offline

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.M360Application
import com.m360.android.navigation.course.view.CourseActivity
import com.m360.android.navigation.course.view.CourseFragment
import com.m360.android.navigation.home.view.HomeActivity
import com.m360.mobile.mytrainings.core.interactor.helper.GetMyPaths
import com.m360.mobile.mytrainings.core.interactor.helper.RefreshMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.graphics.drawable.ColorDrawable
import androidx.core.view.children
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.m360.android.R
import com.m360.android.core.path.ui.image.PathImage
import com.m360.android.core.path.ui.image.PathImageFactory
import com.m360.android.core.path.ui.image.PathLibraryImage
import com.m360.android.design.training.TrainingViewHolder
import com.m360.android.idleUntil
import com.m360.android.path.ui.description.view.PathDescriptionActivity
import com.m360.android.signIn
import com.m360.android.startBackend
import com.m360.mobile.course.data.database.CourseElementDao
import com.m360.mobile.media.data.MediaDao
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.offline.core.entity.OfflineContent
import com.m360.mobile.offline.core.entity.OfflineContent.Type.COURSE
import com.m360.mobile.offline.core.entity.OfflineContent.Type.ELEMENT
import com.m360.mobile.offline.core.entity.SharedModeCourse
import com.m360.mobile.offline.core.entity.SharedModeGroup
import com.m360.mobile.offline.core.entity.SharedModeSession
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.fromIso8601String
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.isSuccess
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import com.m360.android.core.R as CoreR

/** Alice (seed/offline.json) is the signed-in user, with her bearer token. */
fun signInAlice(app: Application) = signIn("alice@example.com", "Alice#2024")

/** The offline jobs as the app joins them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OfflineJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    // Each test instance starts its own backend and signs in before any test body runs.
    private val backend = startBackend(app).also { signInAlice(app) }
    // A getter rather than a stored value, so after the restart test swaps Koin it resolves the
    // new container's repository.
    private val offlineContents get() = GlobalContext.get().get<OfflineContentRepository>()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun `shared mode on gets the company's content from the backend, then from the cache`() = runBlocking {
        GlobalContext.get().get<SharedModeRepository>().setSharedModeActivated(true)
        // A zero age allowance, so this content comes from the backend.
        val content = GlobalContext.get().get<SharedModeRepository>().getContent("company-1", Duration.ZERO).getOrThrow()
        val course = SharedModeCourse("course-1", Timestamp.fromIso8601String("2024-05-01T10:00:00Z"), listOf("group-1"))
        assertEquals(listOf(course), content.visibleCourses)
        val session = SharedModeSession("session-1", listOf("user-bob"), Timestamp.fromIso8601String("2024-05-02T10:00:00Z"), listOf("group-1"))
        assertEquals(listOf(session), content.visibleSessions)
        assertEquals(listOf(SharedModeGroup("group-1", "ops")), content.visibleGroups)
        assertEquals(listOf("user-alice", "user-bob"), content.visibleUserIds)
        // The all-ids lists include the course and session that are not visible.
        assertEquals(listOf("course-1", "course-2") to listOf("session-1", "session-2"), content.allCourseIds to content.allSessionIds)

        // With the backend stopped, a one-hour allowance and a direct cache read must both return
        // the content fetched above.
        backend.stop()
        val repository = GlobalContext.get().get<SharedModeRepository>()
        assertTrue(repository.isSharedModeActivated())
        assertEquals(content, repository.getContent("company-1", 1.hours).getOrThrow())
        assertEquals(content, repository.getCachedContent("company-1").getOrThrow())
    }

    @Test
    fun `a path's description lists its courses, a tap opens one, and the path is downloaded, shown as downloaded, then deleted`() {
        val screen = open()
        idleUntil { screen.courses.childCount == 2 }
        assertEquals(listOf("Before you leave", "Live session"), screen.courses.children.map { (it as TextView).text.toString() }.toList())
        // The second course row opens its course with both the course id and the path id as
        // extras.
        screen.courses.getChildAt(1).performClick()
        val course = shadowOf(screen.activity).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, course.component!!.className)
        assertEquals("course-3" to "path-offline", course.getStringExtra("courseId") to course.getStringExtra("pathId"))
        assertEquals("Available offline", screen.state)
        screen.button.performClick()
        idleUntil { screen.state == "Downloaded" }
        // Its media (once per translation), its downloadable course with that course's own media, and its thumbnail.
        val path = OfflineContent("path-offline", OfflineContent.Type.PATH, mapOf(COURSE to listOf("course-1"), ELEMENT to listOf("media-1", "media-1")), listOf(Id("user-alice")))
        // The path's record names only its downloadable course, and lists its media twice.
        assertEquals(path, offlineContents.get("path-offline").getOrThrow())
        // The course's own record lists its element and its own media.
        assertEquals(mapOf(ELEMENT to listOf("element-1", "media-2")), offlineContents.get("course-1").getOrThrow().dependencies)
        assertEquals(DownloadState.DOWNLOADED, GlobalContext.get().get<CourseOfflineRepository>().getOfflineState(Id("course-1")))
        val files = listOf("path-offline", "media-1", "media-2").map { File(app.filesDir, "thumbnails/$it") }
        // A non-empty file for the path and for each media shows the thumbnails were written.
        assertTrue(files.all { it.length() > 0 })
        // A freshly opened screen reads the stored state.
        assertEquals("Downloaded", open().state)

        screen.button.performClick()
        idleUntil { screen.state == "Available offline" }
        // Deleting removes the path's record, its course's, and each media's.
        assertFalse(listOf("path-offline", "course-1", "media-1", "media-2").any { offlineContents.get(it).isSuccess() })
        assertFalse(files.any { it.exists() })
    }

    @Test
    fun `a downloaded path is read back offline after a restart, its course opened from the device`() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = home.findViewById<RecyclerView>(R.id.trainings)
        // Two rows online; only the downloaded one is expected after the restart.
        idleUntil { list.childCount == 2 }
        list.getChildAt(0).performClick()
        // The description screen is built from the intent home started for the first row.
        val screen = Screen(Robolectric.buildActivity(PathDescriptionActivity::class.java, shadowOf(home).nextStartedActivity).setup().get())
        idleUntil { screen.state == "Available offline" }
        screen.button.performClick()
        idleUntil { screen.state == "Downloaded" }

        backend.stop()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // Simulates a restart. A new application is attached by reflection to the old base
        // context, so files and preferences stay. Its onCreate then starts a new Koin container.
        // Setting RuntimeEnvironment.application makes later lookups of the application return the
        // new instance.
        stopKoin()
        RuntimeEnvironment.application = M360Application().apply {
            Application::class.java.getDeclaredMethod("attach", Context::class.java).apply { isAccessible = true }.invoke(this, app.baseContext)
            onCreate()
        }

        val offline = Robolectric.buildActivity(HomeActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.trainings)
        idleUntil { offline.childCount == 1 }
        assertEquals(listOf("Working offline", "Bob Leroy"), listOf(R.id.title, R.id.authorName).map { offline.getChildAt(0).findViewById<TextView>(it).text.toString() })
        val paths = runBlocking { GlobalContext.get().get<GetMyPaths>().execute(RefreshMode.OFFLINE) }.getOrThrow()
        // Progress 25 is read from the device, with the backend and network off.
        assertEquals(25, paths.assigned.single().progress?.percent)
        assertEquals("Downloaded", open().state)
        val course = Robolectric.buildActivity(CourseActivity::class.java, CourseActivity.newIntent(app, "course-1", "path-offline")).setup().get()
        val page = (course.supportFragmentManager.fragments.single() as CourseFragment).binding
        // The course page reads its downloaded state and title from the device.
        idleUntil { page.downloadView.text == "Downloaded" }
        assertEquals("Before you leave", page.moduleView.titleView.text.toString())
    }

    @Test
    fun `a running download is cancelled, its notification ends and nothing of it is left`() {
        // waiting is released by the backend thread once it blocks; release lets that thread go
        // on.
        val (waiting, release) = CountDownLatch(1) to CountDownLatch(1)
        // Its course's media waits, so the path download is still running, in its course, when the user cancels it.
        backend.store["images"] = object : ArrayList<JsonObject>(backend.collection("images")) {
            override fun iterator(): MutableIterator<JsonObject> = super.iterator().also {
                if (offlineContents.get("course-1").isSuccess()) waiting.countDown().also { release.await() }
            }
        }
        val screen = open()
        screen.button.performClick()
        // Cancel is pressed only while the backend is blocked and the screen shows the download
        // running.
        idleUntil { waiting.count == 0L && screen.state == "Downloading…" }
        assertEquals("Cancel", screen.button.text)
        screen.button.performClick()
        idleUntil { screen.state == "Available offline" }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Cancelling removes the download notification at once.
        assertTrue(notifications.allNotifications.isEmpty())

        release.countDown()
        // The analytics log line shows the download job has ended after its blocked request
        // resumed, so leftovers are checked only afterwards.
        idleUntil { ShadowLog.getLogs().any { it.msg == "analytics offline_path_download" } }
        assertEquals("Available offline", open().state)
        val ids = listOf("path-offline", "course-1", "element-1", "media-1", "media-2")
        assertFalse(ids.any { offlineContents.get(it).isSuccess() || File(app.filesDir, "thumbnails/$it").exists() })
        // The elvis expression is null only when both DAO lookups are null.
        assertNull(GlobalContext.get().get<CourseElementDao>().get("element-1") ?: GlobalContext.get().get<MediaDao>().get("media-2"))
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun `path images are the company's path image or a library image drawn by mode`() {
        val factory = GlobalContext.get().get<PathImageFactory>()
        val pathImage = PathImage("${backend.url}companies/company-1/paths/path-offline/image", File(app.filesDir, "thumbnails/path-offline"))
        // With no library name, the factory returns the company's path image, stored under the
        // path id.
        assertEquals(pathImage, factory.getImage("path-offline", null))
        val library = factory.getImage("path-offline", "rocket") as PathLibraryImage
        // A library name gives the library image, stored under that name.
        assertEquals(PathLibraryImage("${backend.url}library/rocket", File(app.filesDir, "thumbnails/rocket")), library)

        // Distinct paddings show which sides the mode changes.
        val view = ImageView(app).apply { setPadding(1, 2, 3, 4) }
        library.mode = TrainingViewHolder.Mode.BIG
        library.showInto(view)
        assertEquals(ImageView.ScaleType.CENTER, view.scaleType)
        assertEquals(app.getColor(CoreR.color.path_background), (view.background as ColorDrawable).color)
        val bigPadding = app.resources.getDimensionPixelSize(CoreR.dimen.path_padding_big)
        // BIG replaces only the bottom padding and keeps the other three sides.
        assertEquals(listOf(1, 2, 3, bigPadding), listOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom))
        library.mode = TrainingViewHolder.Mode.HORIZONTAL
        library.showInto(view)
        // HORIZONTAL sets the bottom padding to zero.
        assertEquals(0, view.paddingBottom)
    }

    // The button starts, cancels or deletes a download depending on the state shown.
    private class Screen(val activity: PathDescriptionActivity) {
        val button: Button = activity.findViewById(R.id.download_button)
        val courses: LinearLayout = activity.findViewById(R.id.courses)
        private val stateView: TextView = activity.findViewById(R.id.download_state)
        val state get() = stateView.text.toString()
    }

    private fun open(): Screen {
        val activity = Robolectric.buildActivity(PathDescriptionActivity::class.java, PathDescriptionActivity.newIntent(app, "path-offline")).setup().get()
        // The state text starts as "…" until the screen knows the path's download state.
        return Screen(activity).also { screen -> idleUntil { screen.state != "…" } }
    }
}
