/*
 * Runs the email screen against the local backend and checks where each email leads: a known
 * password account to the password screen, a single sign-on account to the login step screen, and
 * an unknown email to an error dialog. `validate` types and submits an email once the screen has
 * finished loading, and `nextStep` follows the started intent into the step screen and reads what
 * it shows.
 */
package com.m360.android.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendStandIn
import com.m360.android.R
import com.m360.android.idleUntil
import com.m360.android.login.ui.login.email.view.EmailActivity
import com.m360.android.login.ui.login.password.view.PasswordActivity
import com.m360.android.login.ui.login.step.LoginStepActivity
import com.m360.android.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class EmailStepTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // Started before each test and stopped in `tearDown`, together with Koin, so each test
        // gets a fresh backend.
        backend = startBackend(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun `a known email goes to the login the backend names`() {
        // The next screen is started asynchronously after the backend answers, so the test waits
        // for the start before taking it.
        val password = validate("alice@example.com").let { idleUntil { shadowOf(it).peekNextStartedActivity() != null }; shadowOf(it).nextStartedActivity }
        assertEquals(PasswordActivity::class.java.name, password.component!!.className)
        // The step screen lists the login kind, provider name and path as three lines of its text.
        assertEquals("Single sign-on\nExample SSO\nsso/example", nextStep(validate("bob@example.com")))
    }

    @Test
    fun `an email the backend doesn't know shows the error`() {
        val activity = validate("nobody@example.com")
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        assertEquals("An error occurred", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // The error hides the loading view and starts no screen.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun validate(email: String): Activity {
        val activity = Robolectric.buildActivity(EmailActivity::class.java).setup().get()
        // Waits for the screen's loading view to be hidden before typing, so the email is entered
        // into the ready screen.
        idleUntil { activity.findViewById<View>(R.id.loading).visibility == View.GONE }
        activity.findViewById<EditText>(R.id.email).setText(email)
        activity.findViewById<View>(R.id.validate).performClick()
        return activity
    }

    private fun nextStep(activity: Activity): String {
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(LoginStepActivity::class.java.name, intent.component!!.className)
        val step = Robolectric.buildActivity(LoginStepActivity::class.java, intent).setup().get()
        // Reads the text of the first view in the step screen's content, which the cast requires
        // to be a `TextView`.
        return (step.window.decorView.findViewById<View>(android.R.id.content) as android.view.ViewGroup)
            .getChildAt(0).let { (it as TextView).text.toString() }
    }
}
