/*
 * Opens the edit-profile screen under a plain Application and checks its inflated layout. The
 * banner's ComposeView must be attached to the window, the email field must sit directly inside
 * its LabelInputLayout container, the portrait must be a RoundedImageView, and clicking back must
 * finish the activity.
 */
package com.m360.android.profile

import android.app.Application
import androidx.compose.ui.platform.ComposeView
import com.m360.android.design.input.LabelInputLayout
import com.m360.android.profile.editprofile.view.EditProfileActivity
import com.makeramen.roundedimageview.RoundedImageView
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileScreenTest {
    @Test
    fun `the edit-profile screen inflates its binding, banner included`() {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        assertTrue(activity.findViewById<ComposeView>(R.id.composeViewForBanner).isAttachedToWindow)
        // assertSame compares the container with the email view's direct parent, so any extra
        // wrapper between them would fail.
        assertSame(activity.findViewById<LabelInputLayout>(R.id.emailContainer), activity.findViewById<android.view.View>(R.id.email).parent)
        assertTrue(activity.findViewById<android.view.View>(R.id.portrait) is RoundedImageView)
        activity.findViewById<android.view.View>(R.id.back).performClick()
        assertTrue(activity.isFinishing)
    }
}
