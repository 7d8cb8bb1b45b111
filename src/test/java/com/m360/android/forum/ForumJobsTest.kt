/*
 * Drives the forum and post-writing screens through Robolectric against a local backend, checking
 * both what the list shows and what the backend stores. Each test builds a `ForumActivity` with
 * `open`, reads its rows with `shown` or `row`, and taps views. Writing goes through two steps:
 * `write` captures the intent the forum starts for a result, and `publish` runs
 * `CreatePostActivity` with that intent and hands its result back by hand. `signIn` starts the
 * backend before every test and `tearDown` stops it and Koin after, so each test begins from a
 * fresh backend and dependency graph.
 */
package com.m360.android.forum

import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.m360.android.R
import com.m360.android.correction.signInMartin
import com.m360.android.forum.ui.createpost.view.CreatePostActivity
import com.m360.android.forum.ui.forum.view.ForumActivity
import com.m360.android.forum.ui.forum.view.ForumFragment
import com.m360.android.idleUntil
import com.m360.android.startBackend
import com.m360.mobile.forum.core.entity.PostCollectionType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The forum screens as the app joins them, signed in as Alice, against the backend stand-in (seed/forum.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2000dp")
class ForumJobsTest {
    /**
     * Robolectric's application, used both to start the backend and to build the screens' intents.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned in `signIn` before each test; tests read it to check what the screens wrote.
     */
    private lateinit var backend: BackendStandIn

    /**
     * Starts the backend first and signs in only after it is up, so every screen opened later
     * finds a signed-in account.
     */
    @Before
    fun signIn() {
        backend = startBackend(app).also { signInMartin() }
    }

    /**
     * Stops the backend and clears the global Koin context, so the next test can start its own
     * without colliding with this one.
     */
    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun `the forum shows its posts, the most liked one opened, and its errors`() {
        val forum = open()
        // Rows come in display order, and a post's replies sit under it, so the most liked post
        // and its "4 replies" count row come before the other post and its replies.
        assertEquals(listOf(POST_2, "4 replies", POST_1, "Thanks!", "You are welcome"), forum.shown())
        val post1 = forum.row(POST_1)
        assertEquals("Alice Martin · Trainer", post1.text(R.id.messageAuthor))
        // The expected date is rendered with the same `DateUtils` relative-span call the row uses,
        // so the assertion does not depend on when the test runs.
        assertEquals(DateUtils.getRelativeTimeSpanString(0x60000000L * 1000).toString(), post1.text(R.id.messageDate))
        assertEquals("Like (1)", post1.text(R.id.messageLike))

        // Tapping the count row replaces it with the post's replies; only the first five rows are
        // compared.
        forum.row("4 replies").performClick()
        assertEquals(listOf(POST_2, "In the course", "Which part?", "The last one", "1 reply"), forum.shown().take(5))

        val missing = open("no-such-post")
        // A post id the backend does not know leaves the list empty, so the test waits for the
        // error view instead.
        idleUntil { missing.findViewById<View>(R.id.forumError).isVisible }
    }

    @Test
    fun `a single post opens its last replies, replies only, in its own group`() {
        val forum = open(POST_2_ID, replyOnly = true)
        // The post has four replies, so showing the last three leaves one hidden and the row reads
        // "Show 1 previous reply"; the replies-only mode lists no other posts.
        assertEquals(listOf(POST_2, "Show 1 previous reply", "Which part?", "The last one", "Found them"), forum.shown())
        // Tapping the row loads the hidden reply, and it replaces that row at the top of the
        // replies.
        forum.row("Show 1 previous reply").performClick()
        assertEquals(listOf(POST_2, "In the course", "Which part?", "The last one", "Found them"), forum.shown())

        (forum.supportFragmentManager.fragments.single() as ForumFragment).presenter.onCommentRequested()
        assertEquals("Reply", forum.findViewById<Button>(R.id.forumWrite).text)
        assertFalse(forum.findViewById<View>(R.id.forumCancelReply).isVisible)
        val write = forum.write()
        assertEquals(POST_2_ID, write.getStringExtra(CreatePostActivity.EXTRA_REPLIED_POST_ID))
        // The reply goes to the post's own group rather than the forum's best group ("g-trainers"
        // in the next tests).
        assertEquals("g-sales", write.getStringExtra(CreatePostActivity.EXTRA_GROUP_ID))
    }

    @Test
    fun `a reply is published and shown with the account user as author`() {
        val forum = open()
        // Tapping Reply on a post turns the write button into "Reply" until the reply is
        // published.
        forum.row(POST_2).findViewById<View>(R.id.messageReply).performClick()
        assertEquals("Reply", forum.findViewById<Button>(R.id.forumWrite).text)
        forum.publish(forum.write(), "Thank you")

        // The new reply appears only after the create screen's result reaches the forum and the
        // list reloads, so the test waits for it.
        idleUntil { "Thank you" in forum.shown() }
        assertEquals("Alice Martin", forum.row("Thank you").text(R.id.messageAuthor))
        assertEquals("Write a post", forum.findViewById<Button>(R.id.forumWrite).text)
        // The backend keeps replies as an array inside their post, and the newest one is last.
        val reply = backend.find("posts", POST_2_ID)!!["replies"]!!.jsonArray.last().jsonObject
        assertEquals(listOf("Thank you", "u-alice"), listOf(reply["self"], reply["author"]).map { (it as JsonPrimitive).content })
    }

    @Test
    fun `a post is published in the forum's best group, or else the user's best group for publishing`() {
        val forum = open()
        val write = forum.write()
        // With no group chosen, the forum passes its best group to the create screen.
        assertEquals("g-trainers", write.getStringExtra(CreatePostActivity.EXTRA_GROUP_ID))
        forum.publish(write, "Hello all")

        idleUntil { forum.shown().firstOrNull() == "Hello all" }
        assertEquals("Alice Martin · Trainer", forum.row("Hello all").text(R.id.messageAuthor))
        assertEquals("g-trainers", backend.post("Hello all").group())

        // A forum for another course with a null group argument falls back to the user's best
        // group for publishing, "g-sales" here.
        val elsewhere = CreatePostActivity.intent(app, "course-2", PostCollectionType.Courses, null, true, null)
        forum.publish(elsewhere, "First post")
        assertEquals("g-sales", backend.post("First post").group())
    }

    @Test
    fun `a mention is suggested and moves the post to a group reaching it`() {
        val intent = CreatePostActivity.intent(app, "course-1", PostCollectionType.Courses, "g-trainers", true, null)
        val create = Robolectric.buildActivity(CreatePostActivity::class.java, intent).setup().get()
        val input = create.findViewById<EditText>(R.id.createPostInput)
        // The text is set first and the cursor moved to its end so the appended "u" is typed as a
        // keystroke, making the word under the cursor "@Bru".
        input.setText("Ask @Br")
        input.setSelection(input.length())
        input.append("u")
        val suggestions = create.findViewById<LinearLayout>(R.id.createPostSuggestions)
        // Suggestions are filled in asynchronously after the lookup, so the test waits for the
        // first child.
        idleUntil { suggestions.childCount > 0 }
        assertEquals("Bruno Petit", (suggestions.getChildAt(0) as TextView).text)

        suggestions.getChildAt(0).performClick()
        // Picking a suggestion replaces the partial name with the full one and adds a trailing
        // space.
        assertEquals("Ask @Bruno Petit ", input.text.toString())
        create.findViewById<View>(R.id.createPostPublish).performClick()
        idleUntil { create.isFinishing }
        val post = backend.post("Ask @Bruno Petit ")
        // The mention moves the post from "g-trainers", the group it was opened with, to
        // "g-sales".
        assertEquals("g-sales", post.group())
        assertEquals("""[{"_id":"u-bruno","collection":"users","disabled":false}]""", post["mentions"].toString())
    }

    @Test
    fun `posts and replies are liked and unliked`() {
        val forum = open()
        forum.row(POST_2).findViewById<View>(R.id.messageLike).performClick()
        idleUntil { forum.row(POST_2).text(R.id.messageLike) == "Liked (1)" }
        // One like stores the liker's id on the post and bumps Alice's reactions-given count to 1.
        assertEquals("""["u-alice"]""", backend.find("posts", POST_2_ID)!!["likes"]!!.jsonObject["likers"].toString())
        assertEquals(JsonPrimitive(1), backend.find("achievements", "u-alice:REACTIONS_GIVEN")!!["count"])

        // A second tap on the same post takes the like back, and the count returns to 0.
        forum.row(POST_2).findViewById<View>(R.id.messageLike).performClick()
        idleUntil { forum.row(POST_2).text(R.id.messageLike) == "Like (0)" }
        // Replies have their own like button and count.
        forum.row("Thanks!").findViewById<View>(R.id.messageLike).performClick()
        idleUntil { forum.row("Thanks!").text(R.id.messageLike) == "Liked (1)" }
    }

    @Test
    fun `a post is reported and its attachment opened`() {
        val forum = open()
        forum.row(POST_1).findViewById<View>(R.id.messageReport).performClick()
        // The report toast is checked right after the tap, without waiting.
        assertEquals("Thank you, the post was reported.", ShadowToast.getTextOfLatestToast())

        forum.row(POST_1).findViewById<View>(R.id.messageAttachment).performClick()
        // The attachment is opened asynchronously, so the test waits until an activity start is
        // recorded before taking it.
        idleUntil { shadowOf(forum).peekNextStartedActivity() != null }
        val view = shadowOf(forum).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "http://127.0.0.1/medias/m-1/slides.pdf", view.action to view.dataString)
    }

    /**
     * Builds the forum for "course-1", optionally on one post, and waits for its first rows.
     */
    private fun open(postId: String? = null, replyOnly: Boolean = false): ForumActivity {
        val intent = ForumActivity.intent(app, "course-1", PostCollectionType.Courses, postId, replyOnly)
        return Robolectric.buildActivity(ForumActivity::class.java, intent).setup().get().also { forum ->
            if (postId != "no-such-post") idleUntil { forum.shown().isNotEmpty() }
        }
    }

    private fun ForumActivity.rows(): List<View> {
        // Runs pending main-looper work first, so the RecyclerView's children reflect the latest
        // adapter updates.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val list = findViewById<RecyclerView>(R.id.forumList)
        // Only the children laid out at this moment are read, which the tall screen qualifier on
        // the class keeps enough for every row.
        return (0 until list.childCount).map(list::getChildAt)
    }

    /**
     * A row is either a plain `TextView` (count and "show previous" rows) or a message view whose
     * body text stands for it.
     */
    private fun ForumActivity.shown() = rows().map { (it as? TextView)?.text?.toString() ?: it.text(R.id.messageBody) }

    /**
     * Finds the first row showing `text` the same way `shown` reads rows; `first` throws if no row
     * matches.
     */
    private fun ForumActivity.row(text: String) = rows().first { (it as? TextView)?.text?.toString() ?: it.text(R.id.messageBody) == text }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the write button and gives the intent of the message screen it opens. */
    private fun ForumActivity.write(): Intent {
        findViewById<View>(R.id.forumWrite).performClick()
        // The write button starts the create screen for a result; taking it from the shadow also
        // removes it from the queue of started activities.
        return shadowOf(this).nextStartedActivityForResult.intent
    }

    /** Writes the message in the screen the intent opens and hands its result back to the forum. */
    private fun ForumActivity.publish(intent: Intent, text: String) {
        // The create screen is built on its own, so it is not linked to the forum activity.
        val create = Robolectric.buildActivity(CreatePostActivity::class.java, intent).setup().get()
        create.findViewById<EditText>(R.id.createPostInput).setText(text)
        create.findViewById<View>(R.id.createPostPublish).performClick()
        idleUntil { create.isFinishing }
        // Delivers the create screen's result code and intent to the forum as a result for
        // `intent`, because the two activities are not linked.
        shadowOf(this).receiveResult(intent, shadowOf(create).resultCode, shadowOf(create).resultIntent)
    }

    /**
     * Looks up a stored post by its text field; throws if no post has that text.
     */
    private fun BackendStandIn.post(text: String) = collection("posts").first { it["self"] == JsonPrimitive(text) }

    /**
     * Reads the id of the group object the backend stores on a post.
     */
    private fun JsonObject.group() = get("group")!!.jsonObject["_id"]!!.let { (it as JsonPrimitive).content }

    /**
     * Post texts and id from the backend's forum seed.
     */
    private companion object {
        const val POST_1 = "Welcome to the course forum"
        const val POST_2 = "Where are the slides?"
        const val POST_2_ID = "60001000aaaaaaaaaaaaaaa2"
    }
}
