package com.m360.android.correction

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.m360.android.design.R
import com.m360.android.design.reactions.PlayerReactionsBar
import com.m360.android.design.reactions.PlayerReactionsUiModel
import com.m360.android.design.reactions.PlayerReactionsUiModel.ReactionViewType
import com.m360.android.forum.ui.forum.model.Comment
import com.m360.android.forum.ui.forum.model.Reply
import com.m360.android.player.correction.forumhighlights.ui.presenter.ForumHighlightsUiModelMapper_Factory
import com.m360.android.startBackend
import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.forum.core.entity.PostContent
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.Id
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.getOrThrow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CorrectionRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = startBackend(app).also { signInMartin() }
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun `a correction of each kind, once fetched, is read back from the device with the backend stopped`() = runBlocking {
        val repository = GlobalContext.get().get<CorrectionRepository>()
        val ids = listOf("q-truefalse", "q-choices", "q-gaps", "q-order", "q-linker", "q-area", "q-open")
        // getOrThrow fails the test if any first fetch fails, so all seven reach the device store.
        val fetched = ids.map { repository.getCorrection(it).getOrThrow() }
        backend.stop()
        assertEquals(fetched, ids.map { repository.getCorrection(it).getOrThrow() })
    }

    @Test
    fun `a highlight is replied when the account user replied, and see more shows each author once`() {
        val images = UserImageFactory(GlobalContext.get().get())
        // Built through the generated factory's newInstance, so the mapper is tested without any
        // screen; the middle argument comes from Koin by type.
        val mapper = ForumHighlightsUiModelMapper_Factory.newInstance(images, GlobalContext.get().get(), TimeToTextMapper())
        // c1 is by u-bruno with a reply from u-alice, c2 is by u-alice with a reply from u-bruno,
        // and c3 has no replies.
        val content = mapper.map(listOf(comment("c1", "u-bruno", "u-alice"), comment("c2", "u-alice", "u-bruno"), comment("c3", "u-bruno")))

        // Only c1 counts as replied, since only there did the account user, u-alice, reply.
        assertEquals(listOf(true, false, false), content.highlights.map { it.isReplied })
        assertEquals(listOf(1, 1, 0), content.highlights.map { it.replyCount })
        // "1 < 2\nc1" becomes "1 &lt; 2<br>c1": the < is escaped and the newline turns into a
        // break.
        assertEquals("1 &lt; 2<br>c1", content.highlights[0].contentHtml)
        // Expects u-bruno then u-alice, each once, although u-bruno writes both c1 and c3.
        assertEquals(listOf("u-bruno", "u-alice").map { images.getPortrait(Id(it)) }, content.seeMore.portraits)
        // The highlight block's own portrait is the signed-in user's.
        assertEquals(images.getPortrait(Id("u-alice")), content.portrait)
    }

    @Test
    fun `a compact mode change reaches the reactions as a payload the animator has them animate`() {
        // A bare Activity hosts the bar, so no correction data is involved.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = PlayerReactionsBar(activity).also(activity::setContentView)
        bar.uiModel = PlayerReactionsUiModel(
            listOf(PlayerReactionsUiModel.ReactionUiModel(ReactionViewType.LIKE, 2, true), PlayerReactionsUiModel.ReactionUiModel(ReactionViewType.LOVE, 1, false)),
            emptyList(),
        )
        // The model holds two reactions, yet three items are listed, all showing counts.
        assertEquals(listOf(true, true, true), bar.countsShown())

        // Each toggle must hide or show every count, checked after the animation time has passed.
        bar.isCompactMode = true
        assertEquals(listOf(false, false, false), bar.countsShown())
        bar.isCompactMode = false
        assertEquals(listOf(true, true, true), bar.countsShown())
    }

    private fun PlayerReactionsBar.countsShown(): List<Boolean> {
        // Waits out any animation before reading visibility.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val list = findViewById<RecyclerView>(R.id.reactionsView)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.reactionCount).isVisible }
    }

    /**
     * The author id also serves as the display name. The body mixes < and a newline to exercise
     * HTML escaping, and each reply gets the id "$id-$author" with empty content.
     */
    private fun comment(id: String, author: String, vararg replyAuthors: String) = Comment(
        id, Comment.Author(author, author, null), body = PostContent("1 < 2\n$id", emptyList()),
        replies = replyAuthors.map { Reply("$id-$it", id, PostContent("", emptyList()), Reply.Author(it, it)) }.toMutableList(),
    )
}
