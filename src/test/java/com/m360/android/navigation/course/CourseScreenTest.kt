/*
 * Opens CourseActivity for one course and checks its page, a sheet, a question description,
 * offline download and delete, and shared mode. Each test instance starts the backend and signs in
 * through field initializers, and tearDown stops both. open() builds the activity with an optional
 * path id, and page reaches the binding of the single CourseFragment; idleUntil waits for data
 * that loads asynchronously. Download is checked three ways: through the button text, through
 * OfflineContentRepository records, and through files under filesDir/thumbnails.
 */
package com.m360.android.navigation.course

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.m360.android.design.R as DesignR
import com.m360.android.idleUntil
import com.m360.android.navigation.course.view.CourseActivity
import com.m360.android.navigation.course.view.CourseElementsAdapter
import com.m360.android.navigation.course.view.CourseFragment
import com.m360.android.offline.signInAlice
import com.m360.android.path.ui.description.view.PathDescriptionActivity
import com.m360.android.player.correction.view.CorrectionActivity
import com.m360.android.player.courseelements.ui.decription.view.QuestionDescriptionBottomSheet
import com.m360.android.player.courseelements.ui.sheet.view.SheetFragment
import com.m360.android.startBackend
import com.m360.mobile.course.data.database.CorrectionDao
import com.m360.mobile.course.data.database.CourseElementDao
import com.m360.mobile.media.data.MediaDao
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.util.isSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import com.m360.android.player.R as PlayerR

/** The course screen as the app joins it, with the course from the backend stand-in (seed/course.json). */
@RunWith(RobolectricTestRunner::class)
class CourseScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Signing in happens right after the backend starts, before any screen is built.
     */
    private val backend = startBackend(app).also { signInAlice(app) }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    private fun open(pathId: String? = null): CourseActivity =
        Robolectric.buildActivity(CourseActivity::class.java, CourseActivity.newIntent(app, "course-safety", pathId)).setup().get()

    /**
     * single() throws unless the fragment manager holds exactly one fragment, so page must be read
     * before a sheet or dialog is added.
     */
    private val CourseActivity.page get() = (supportFragmentManager.fragments.single() as CourseFragment).binding

    @Test
    fun `a course from the backend is shown, downloaded, deleted, and closed back to its path`() {
        // Opened with a path id so that closing leads back to that path's description.
        val activity = open("path-offline")
        val page = activity.page
        // The button reading Available offline means the course has loaded and is not yet
        // downloaded.
        idleUntil { page.downloadView.text == "Available offline" }
        assertEquals("Safety first", page.moduleView.titleView.text.toString())
        assertEquals("Read before you start.", page.descriptionView.text.toString())
        val elements = (page.elementsView.adapter as CourseElementsAdapter).elements
        // Only the first element is reachable at first; the others are listed but locked.
        assertEquals(
            listOf("Your gear" to true, "Gear quiz" to false, "Boots video" to false, "Gear poll" to false),
            elements.map { it.label to it.isReachable },
        )
        assertEquals(listOf("sheets", "questions", "medias", "polls"), elements.map { it.type })
        // The language label shows while online; after download a reopened page hides it.
        assertEquals("EN" to View.VISIBLE, page.languageView.text to page.languageView.visibility)
        assertEquals(View.VISIBLE, page.startContainer.visibility)

        // The same button downloads, and below it deletes.
        page.downloadView.performClick()
        idleUntil { page.downloadView.text == "Downloaded" }
        val offlineContents = GlobalContext.get().get<OfflineContentRepository>()
        assertTrue(offlineContents.get("course-safety").isSuccess())
        // The media element's thumbnail is saved under its element id.
        val mediaElementFile = File(app.filesDir, "thumbnails/media-boots")
        assertTrue(mediaElementFile.exists())
        // A second activity without a path reads the stored state, not the first page's.
        val reopened = open().page
        idleUntil { reopened.downloadView.text == "Downloaded" }
        assertEquals(View.GONE, reopened.languageView.visibility)

        page.downloadView.performClick()
        idleUntil { page.downloadView.text == "Available offline" }
        assertFalse(offlineContents.get("course-safety").isSuccess())
        assertFalse(mediaElementFile.exists())

        // Close finishes the activity and, because it was opened with a path, starts the path
        // description.
        page.closeView.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(PathDescriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `a sheet opens from its element with its text, media, reactions and highlights, and next goes back`() {
        val activity = open()
        val page = activity.page
        // Waits for the four element rows before tapping the first one.
        idleUntil { page.elementsView.childCount == 4 }
        page.elementsView.getChildAt(0).performClick()
        // Idling runs the fragment transaction that adds the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SheetFragment>().single().binding
        // Reactions load separately from the content, so both are awaited.
        idleUntil { sheet.contentView.isVisible && sheet.reactions.uiModel != null }
        assertEquals("Your gear", sheet.titleView.text.toString())
        assertEquals("Helmet, gloves, boots.", sheet.richTextView.text.toString().trim())
        // This sheet's media is an image, so the image view shows and the embed container is
        // hidden.
        assertEquals(View.VISIBLE to View.GONE, sheet.mediaImageView.visibility to sheet.mediaEmbedContainer.visibility)
        // The see-more view appears once highlights have loaded; only then is the first message
        // read.
        idleUntil { sheet.forumHighlightsView.findViewById<View>(DesignR.id.forumHighlightsSeeMore) != null }
        assertEquals("Gloves too", sheet.forumHighlightsView.findViewById<TextView>(DesignR.id.message).text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button ignores clicks within its first second
        sheet.nextButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Next removes the sheet and returns to the course page.
        assertTrue(activity.supportFragmentManager.fragments.none { it is SheetFragment })
    }

    @Test
    fun `a downloaded course's sheet, question description and correction open with the backend stopped and the network off`() {
        val activity = open()
        val course = activity.supportFragmentManager.fragments.single() as CourseFragment
        val page = course.binding
        idleUntil { page.downloadView.text == "Available offline" }
        page.downloadView.performClick()
        idleUntil { page.downloadView.text == "Downloaded" }
        // From here on nothing can come from the network: the backend is stopped and the active
        // network is given empty capabilities.
        backend.stop()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())

        page.elementsView.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SheetFragment>().single().binding
        idleUntil { sheet.contentView.isVisible }
        assertEquals("Your gear" to "Helmet, gloves, boots.", sheet.titleView.text.toString() to sheet.richTextView.text.toString().trim())
        assertEquals(View.VISIBLE, sheet.mediaImageView.visibility)
        // The description is opened directly by question id; it must load from the device.
        QuestionDescriptionBottomSheet.newInstance("question-gear").show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val description = activity.supportFragmentManager.fragments.filterIsInstance<QuestionDescriptionBottomSheet>().single().binding
        idleUntil { description.descriptionView.text.isNotEmpty() }
        assertEquals(View.VISIBLE, description.mediaEmbedView.visibility)
        val correction = Robolectric.buildActivity(CorrectionActivity::class.java, CorrectionActivity.intent(app, "question-gear")).setup().get()
        // Two pages in the pager means the correction loaded offline.
        idleUntil { correction.findViewById<ViewPager2>(PlayerR.id.correctionPager).adapter!!.itemCount == 2 }

        // Deleted, the course's elements, corrections and medias are no longer on the device.
        course.presenter.onDelete()
        // Deletion runs asynchronously, so the DAOs are polled until all three rows are gone.
        val koin = GlobalContext.get()
        idleUntil { listOf(koin.get<CourseElementDao>().get("sheet-gear"), koin.get<CorrectionDao>().get("question-gear"), koin.get<MediaDao>().get("media-helmet")).all { it == null } }
        assertFalse(koin.get<OfflineContentRepository>().get("course-safety").isSuccess())
    }

    @Test
    fun `a question's description shows its text and embedded media`() {
        val activity = open()
        QuestionDescriptionBottomSheet.newInstance("question-gear").show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<QuestionDescriptionBottomSheet>().single().binding
        idleUntil { sheet.descriptionView.text.isNotEmpty() }
        assertEquals("Which gear protects your head?", sheet.descriptionView.text.toString().trim())
        // Unlike the sheet, this media is embedded, so the image view is hidden.
        assertEquals(View.GONE to View.VISIBLE, sheet.mediaImageView.visibility to sheet.mediaEmbedView.visibility)
    }

    @Test
    fun `in shared mode the course can't be downloaded from its screen`() {
        // Shared mode is set before the screen opens, so the page starts without the download
        // button.
        GlobalContext.get().get<SharedModeRepository>().setSharedModeActivated(true)
        val page = open().page
        idleUntil { page.moduleView.titleView.text.isNotEmpty() }
        assertEquals(View.GONE, page.downloadView.visibility)
    }
}
