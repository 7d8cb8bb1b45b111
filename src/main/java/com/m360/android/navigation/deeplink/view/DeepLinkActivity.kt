/*
 * Resolves an incoming link's path and acts on the result. The path segments are read from the
 * intent and matched on their first segment. Each match goes to one of three injected resolvers,
 * which suspend and return a Route. The activity's only content is a TextView built in code.
 * Sign-in and forum routes start another activity and finish this one, and every other route
 * writes a message into that TextView.
 */
package com.m360.android.navigation.deeplink.view

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.m360.android.R
import com.m360.android.forum.ui.forum.view.ForumActivity
import com.m360.android.login.ui.login.email.view.EmailActivity
import com.m360.android.navigation.deeplink.presenter.resolve.Route
import com.m360.android.navigation.deeplink.presenter.resolve.resolver.GroupDeepLinkResolver
import com.m360.android.navigation.deeplink.presenter.resolve.resolver.PostDeepLinkResolver
import com.m360.android.navigation.deeplink.presenter.resolve.resolver.ProgramDeepLinkResolver
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Opens what a received link leads to: /groups/{id}, /posts/{id}, /programs/{id}[/modules/{index}].
 * Sign-in and a post's forum have their screens; the other destinations and refusals are told here.
 */
class DeepLinkActivity : DaggerAppCompatActivity() {

    @Inject
    internal lateinit var groupResolver: GroupDeepLinkResolver

    @Inject
    internal lateinit var postResolver: PostDeepLinkResolver

    @Inject
    internal lateinit var programResolver: ProgramDeepLinkResolver

    private lateinit var messageView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is given an id, so the platform can save and restore its state, such as the
        // message text.
        messageView = TextView(this).apply {
            id = R.id.deepLinkMessage
            val padding = resources.getDimensionPixelSize(R.dimen.deeplink_padding)
            setPadding(padding, padding, padding, padding)
        }
        setContentView(messageView)
        // The lookup runs in lifecycleScope, so it is cancelled if the activity is destroyed. An
        // intent with no data gives empty segments, which resolve to NoAccess.
        lifecycleScope.launch { open(resolve(intent.data?.pathSegments.orEmpty())) }
    }

    private suspend fun resolve(segments: List<String>): Route {
        // At least two segments are required. For example, "/groups" alone is refused, while
        // "/groups/42" gives the id "42".
        val id = segments.getOrNull(1) ?: return Route.NoAccess
        // segments[0] is always present here, because index 1 exists.
        return when (segments[0]) {
            "groups" -> groupResolver.resolve(id)
            "posts" -> postResolver.resolve(id)
            "programs" -> programResolver.resolve(id, segments.getOrNull(3)?.takeIf { segments[2] == "modules" })
            else -> Route.NoAccess
        }
    }

    /**
     * Only sign-in and forum routes leave this screen. Every other route stays and shows its
     * message.
     */
    private fun open(route: Route) = when (route) {
        Route.Auth -> leaveFor(Intent(this, EmailActivity::class.java))
        is Route.Forum -> leaveFor(ForumActivity.intent(this, route.targetId, route.collectionType, route.postId))
        Route.NoAccess -> messageView.setText(R.string.deeplink_no_access)
        is Route.Group -> messageView.text = getString(R.string.deeplink_group, route.groupId)
        is Route.Session -> messageView.text = getString(R.string.deeplink_session, route.programId)
        is Route.SessionModule -> messageView.text = getString(R.string.deeplink_session_module, route.moduleIndex, route.programId)
    }

    /**
     * Finishing means Back from the started screen does not return to this empty message screen.
     */
    private fun leaveFor(intent: Intent) {
        startActivity(intent)
        finish()
    }
}
