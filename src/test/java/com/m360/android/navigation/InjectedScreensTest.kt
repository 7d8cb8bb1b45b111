/*
 * Opens the settings and user profile screens through Robolectric and checks that their injected
 * fields are set once setup() has run. The backend starts in a field initializer, so each test
 * instance has its own, and tearDown stops it and then Koin.
 */
package com.m360.android.navigation

import com.m360.android.navigation.settings.view.SettingsActivity
import com.m360.android.navigation.userprofile.view.UserProfileActivity
import com.m360.android.startBackend
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings and user profile open in the app with the fields of their checked-in injectors set by Dagger. */
@RunWith(RobolectricTestRunner::class)
class InjectedScreensTest {
    private val backend = startBackend(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun `settings and user profile open with their fields injected`() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // assertNotNull fails on the first field left unset.
        listOf(settings.presenter, settings.analytics, settings.networkChecker).forEach(::assertNotNull)

        val profile = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        with(profile) { listOf(presenter, createPostBarPresenter, feedAdapter, feedViewListener, analytics).forEach(::assertNotNull) }
        // The profile screen is expected to serve as its own flow controller.
        assertSame(profile, profile.flowController)
    }
}
