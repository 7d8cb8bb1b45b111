/*
 * Checks DeepLinkActivity's resolvers and full link handling against a backend started before each
 * test, with a user signed in. The first test calls the group, post and program resolvers directly
 * and expects one Route per id, NoAccess for ids the user can't reach or that don't exist, then
 * Auth for all of them once the authentication preferences are cleared. The second checks that a
 * VIEW link resolves to DeepLinkActivity, that a post link starts the forum with collection and
 * post extras, and that a module link shows a message.
 */
package com.m360.android.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import backend.BackendStandIn
import com.m360.android.R
import com.m360.android.correction.signInMartin
import com.m360.android.forum.ui.forum.view.ForumActivity
import com.m360.android.idleUntil
import com.m360.android.navigation.deeplink.presenter.resolve.Route
import com.m360.android.navigation.deeplink.view.DeepLinkActivity
import com.m360.android.startBackend
import com.m360.mobile.forum.core.entity.PostCollectionType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links the app receives, resolved against the backend stand-in (seed/forum.json, seed/correction.json). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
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
    fun `each resolver gives its destination, NoAccess on failure, and Auth when signed out`() = runBlocking {
        // The activity is built only to reach its resolvers; its own link is not checked.
        val activity = receive("https://app.example.invalid/")
        // Each call to routes() runs all seven resolutions again, so the same list can be compared
        // before and after sign-out.
        suspend fun routes() =
            listOf(
                activity.groupResolver.resolve("g-sales"), activity.groupResolver.resolve("g-managers"),
                activity.postResolver.resolve(POST_ID), activity.postResolver.resolve("no-such-post"),
                activity.programResolver.resolve("p-onboarding"), activity.programResolver.resolve("p-onboarding", "2"),
                activity.programResolver.resolve("p-leaders"),
            )
        // A post resolves to the forum of the course that holds it, in the Courses collection.
        assertEquals(
            listOf(
                Route.Group("g-sales"), Route.NoAccess, Route.Forum("course-1", PostCollectionType.Courses, POST_ID), Route.NoAccess,
                Route.Session("p-onboarding"), Route.SessionModule("p-onboarding", "2"), Route.NoAccess,
            ),
            routes(),
        )
        // commit() writes synchronously, so the next resolutions already see the user signed out.
        app.getSharedPreferences("authentication", 0).edit().clear().commit()
        // Seven matches the seven resolve calls in routes().
        assertEquals(List(7) { Route.Auth }, routes())
    }

    @Test
    fun `a received link is resolved and its route opened`() {
        val link = "https://app.example.invalid/posts/$POST_ID"
        // setPackage limits resolution to this app's own intent filters.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)

        val post = receive(link)
        // Polls until the activity has started another one, which happens once the link is
        // resolved.
        idleUntil { shadowOf(post).peekNextStartedActivity() != null }
        val forum = shadowOf(post).nextStartedActivity
        assertEquals(ForumActivity::class.java.name, forum.component!!.className)
        assertEquals(listOf("course-1", POST_ID), listOf(forum.getStringExtra("collection_id"), forum.getStringExtra("post_id")))

        // A module link starts no other screen; the activity shows the route as text in its own
        // message view.
        val module = receive("https://app.example.invalid/programs/p-onboarding/modules/2").findViewById<TextView>(R.id.deepLinkMessage)
        idleUntil { module.text.isNotEmpty() }
        assertEquals("Module 2 of program p-onboarding", module.text.toString())
    }

    /**
     * Builds the activity from a VIEW intent for the link and takes it through setup().
     */
    private fun receive(link: String): DeepLinkActivity =
        Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()

    private companion object {
        const val POST_ID = "60000000aaaaaaaaaaaaaaa1"
    }
}
