package com.m360.android.correction

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.BackendStandIn
import com.m360.android.design.forumhighlights.ForumHighlightsView
import com.m360.android.design.reactions.PlayerReactionsBar
import com.m360.android.forum.ui.forum.view.ForumActivity
import com.m360.android.idleUntil
import com.m360.android.player.R
import com.m360.android.player.correction.view.CorrectionActivity
import com.m360.android.player.correction.view.CorrectionBodyView
import com.m360.android.signIn
import com.m360.android.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The correction page in its player host, signed in as Alice, against the backend stand-in (seed/correction.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h800dp")
class CorrectionJobsTest {
    /**
     * JUnit makes a new instance per test, so each test reads the Application it runs under.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend(app).also { signInMartin() }
    }

    @After
    fun tearDown() {
        backend.stop()
        // Lets the next test's Application start Koin again.
        stopKoin()
    }

    @Test
    fun `the correction page shows the forum highlights, then the detail, and the forum from see more`() {
        val page = open("q-truefalse")
        val highlights = page.findViewById<ForumHighlightsView>(R.id.forumHighlightsView)
        // Highlights load asynchronously; the see-more view appearing marks that they arrived.
        idleUntil { highlights.findViewById<View>(R.id.forumHighlightsSeeMore) != null }
        assertEquals("Water boils at 100 °C at sea level.", page.findViewById<TextView>(R.id.correctionExplanation).text.toString().trim())
        // texts walks direct children in order, so this also checks the highlight order.
        assertEquals(listOf("Is it the same in the mountains?", "Nice question", "Thanks"), highlights.texts(R.id.message))
        assertEquals(listOf("2", "1", "0"), highlights.texts(R.id.likeCount))

        highlights.findViewById<View>(R.id.forumHighlightsSeeMore).performClick()
        // The shadow records the intent without running ForumActivity; this call also consumes it.
        val forum = shadowOf(page).nextStartedActivity
        assertEquals(ForumActivity::class.java.name, forum.component!!.className)
        assertEquals("q-truefalse", forum.getStringExtra("collection_id"))

        val body = page.detail()
        // The container must hold this body alone.
        assertEquals(1, (body.parent as ViewGroup).childCount)
        assertEquals(listOf("The statement is true."), body.lines())
        body.findViewById<View>(R.id.correctionNext).performClick()
        // Next on the detail page finishes the correction screen.
        assertTrue(page.isFinishing)
    }

    @Test
    fun `each kind of correction shows its own body`() {
        // Each id pairs the class of its body with that body's first text line.
        val kinds = listOf("q-truefalse", "q-choices", "q-gaps", "q-order", "q-linker", "q-area", "q-open").map { question ->
            val body = open(question).detail()
            body.javaClass.simpleName to body.lines().first()
        }
        assertEquals(
            listOf(
                "TrueFalseCorrectionView" to "The statement is true.", "MultipleChoicesCorrectionView" to "Paris",
                "FillTheGapsCorrectionView" to "1. blue / azure", "OrderCorrectionView" to "1. Plan", "LinkerCorrectionView" to "France - Paris",
                "AreaCorrectionView" to "Top left door", "OpenEndedCorrectionView" to app.getString(R.string.correction_open_ended),
            ),
            kinds,
        )
        // An id with no correction must end on the error view rather than on a pager.
        val missing = Robolectric.buildActivity(CorrectionActivity::class.java, CorrectionActivity.intent(app, "q-none")).setup().get()
        idleUntil { missing.findViewById<View>(R.id.correctionError).visibility == View.VISIBLE }
    }

    @Test
    fun `the reactions bar shows the element's reactions and reacts`() {
        val page = open("q-truefalse")
        val bar = page.findViewById<PlayerReactionsBar>(R.id.reactions)
        // uiModel stays null until the reactions arrive.
        idleUntil { bar.uiModel != null }
        // Four items, counted in list order.
        assertEquals(listOf("0", "1", "0", "1"), bar.counts())
        val animated = mutableListOf<View>()
        // Records every view added to the animation layout, which counts what one click spawns.
        bar.findViewById<ViewGroup>(com.m360.android.design.R.id.animationLayout).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { animated += child }
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })

        // Selecting the first item moves its count from 0 to 1 and the last count from 1 to 2.
        bar.reactionItems()[0].performClick()
        idleUntil { bar.counts() == listOf("1", "1", "0", "2") }
        assertTrue(bar.reactionItems()[0].isSelected)
        assertEquals("like", backend.find("elementReactions", "q-truefalse:u-alice")!!["type"].toString().trim('"'))
        // One click must add exactly three views to the animation layout.
        assertEquals(3, animated.size)

        // A second click on the selected item undoes it, bringing back the starting counts.
        bar.reactionItems()[0].performClick()
        idleUntil { bar.counts() == listOf("0", "1", "0", "1") }
    }

    @Test
    fun `the bar is full size only on the details scrolled to their bottom, and drawn compact from its first display`() {
        val page = open("q-long")
        val bar = page.findViewById<PlayerReactionsBar>(R.id.reactions)
        // Compact before any data arrives, which is the "from its first display" part.
        assertTrue(bar.isCompactMode)
        idleUntil { bar.uiModel != null }
        // Advances the looper clock by a second so pending animations run to their end.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // any animation is over
        // In compact mode no reaction count is visible.
        assertEquals(List(4) { false }, bar.reactionItems().map { it.findViewById<View>(com.m360.android.design.R.id.reactionCount).isVisible })
        val body = page.detail()
        assertTrue(bar.isCompactMode)

        // Scrolling by the full content height reaches the bottom, the only place the bar is full
        // size.
        body.scrollTo(0, body.getChildAt(0).height)
        assertFalse(bar.isCompactMode)
        // Going back to the first page makes the bar compact again.
        page.findViewById<ViewPager2>(R.id.correctionPager).currentItem = 0
        assertTrue(bar.isCompactMode)
    }

    private fun open(questionId: String): CorrectionActivity {
        val page = Robolectric.buildActivity(CorrectionActivity::class.java, CorrectionActivity.intent(app, questionId)).setup().get()
        // Waits for both pages; the detail page is at index 1.
        idleUntil { page.findViewById<ViewPager2>(R.id.correctionPager).adapter!!.itemCount == 2 }
        return page
    }

    /** Turns to the detail page and gives the correction body shown there. */
    private fun CorrectionActivity.detail(): CorrectionBodyView {
        findViewById<ViewPager2>(R.id.correctionPager).currentItem = 1
        lateinit var body: CorrectionBodyView
        // let returns Unit once a first child exists, so the wait ends exactly when body has been
        // assigned. The cast fails loudly if that child is another view type.
        idleUntil { findViewById<ViewGroup?>(R.id.correctionBodyContainer)?.getChildAt(0)?.let { body = it as CorrectionBodyView } != null }
        return body
    }

    /**
     * Depends on the body's nesting: first child, then its first child, whose children are all
     * TextViews.
     */
    private fun CorrectionBodyView.lines() = ((getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup).let { lines ->
        (0 until lines.childCount).map { (lines.getChildAt(it) as TextView).text.toString() }
    }

    /**
     * mapNotNull drops children that lack that id.
     */
    private fun ViewGroup.texts(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    private fun PlayerReactionsBar.reactionItems(): List<View> {
        val list = findViewById<RecyclerView>(com.m360.android.design.R.id.reactionsView)
        // Idles first so the RecyclerView has rebound its items after a change.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return (0 until list.childCount).map(list::getChildAt)
    }

    private fun PlayerReactionsBar.counts() = reactionItems().map { it.findViewById<TextView>(com.m360.android.design.R.id.reactionCount).text.toString() }
}

/** Alice Martin signed in (seed/forum.json). */
internal fun signInMartin() = signIn("martin@example.com", "Martin#2024")
