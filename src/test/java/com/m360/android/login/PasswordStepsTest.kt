/*
 * Runs the password steps against the local backend: signing in with a wrong or an offline
 * password, changing the password, and resetting it. Most tests reach the change-password screen
 * through `changePasswordScreen`, fill it with `validate` and read field errors with `error`;
 * results are checked both on screen and in what the backend or the device account store kept.
 * Screens that call the backend finish asynchronously, so the tests wait for a dialog, a started
 * activity or an error before asserting.
 */
package com.m360.android.login

import android.app.Activity
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import backend.BackendStandIn
import com.m360.android.R
import com.m360.android.idleUntil
import com.m360.android.login.ui.login.changepassword.view.ChangePasswordActivity
import com.m360.android.login.ui.login.email.view.EmailActivity
import com.m360.android.login.ui.login.resetpassword.view.ResetPasswordActivity
import com.m360.android.navigation.home.view.HomeActivity
import com.m360.android.signIn
import com.m360.android.signInFromLauncher
import com.m360.android.startBackend
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.account.data.AccountUserDao
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class PasswordStepsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn
    /**
     * A getter, so the repository is resolved from Koin on each access rather than when the test
     * object is built, before `setUp` has run.
     */
    private val account get() = GlobalContext.get().get<AccountRepository>()

    @Before
    fun setUp() {
        backend = startBackend(app)
    }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
    }

    @Test
    fun `a wrong password shows its error and stays on the step, with nothing stored`() {
        // Returns the email screen and the step screen, the step being the one that shows the
        // error.
        val (email, step) = signInFromLauncher("alice@example.com", "Wrong#2024")
        assertEquals(step.getString(R.string.login_wrong_password), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(step.isFinishing)
        assertNull(shadowOf(email).nextStartedActivity)
        // A refused sign-in stores no authentication and no account user on the device.
        assertNull(account.getAuthentication())
        assertTrue(GlobalContext.get().get<AccountUserDao>().getAll().isEmpty())
    }

    @Test
    fun `offline, the account stored on the device signs in again with its password only`() {
        // Signs in once online so the account and its password are stored on the device.
        signIn("alice@example.com", "Alice#2024")
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Empty network capabilities make the device look offline, and stopping the backend rules
        // out any server answer.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        backend.stop()

        // Offline, a password other than the stored one is refused and no screen is started.
        val (refused, _) = signInFromLauncher("alice@example.com", "Alice#2023")
        assertNull(shadowOf(refused).nextStartedActivity)
        // Clears the dialog recorded by the refused attempt before the next sign-in.
        ShadowAlertDialog.reset()
        val (email, _) = signInFromLauncher("alice@example.com", "Alice#2024")
        assertEquals(HomeActivity::class.java.name, shadowOf(email).nextStartedActivity.component!!.className)
    }

    @Test
    fun `change password stores the new password and goes to the logged screen`() {
        val screen = changePasswordScreen()
        assertEquals("I accept the privacy policy and the terms of use.", screen.findViewById<CheckBox>(R.id.consent).text.toString())
        validate(screen, "Alice#2024", "Better#2025", accept = true)
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The backend keeps the new password for the account.
        assertEquals("Better#2025", storedPassword())
        assertEquals("alice@example.com", account.getAuthentication()?.mail)
    }

    @Test
    fun `change password refuses what its rules or the backend refuse`() {
        val screen = changePasswordScreen()
        // A too-short new password is caught by the local rules, so its error is set without
        // waiting.
        validate(screen, "Alice#2024", "short", accept = true)
        assertEquals(screen.getString(R.string.account_creation_password_too_short), error(screen, R.id.newPassword))
        validate(screen, "Alice#2024", "Better#2025", accept = false)
        // Leaving consent unchecked puts the error on the checkbox.
        assertEquals(screen.getString(R.string.error_should_give_explicit_consent), error(screen, R.id.consent))
        validate(screen, "Wrong#2024", "Better#2025", accept = true)
        // A wrong current password is refused by the backend, so the test waits for the error to
        // appear.
        idleUntil { error(screen, R.id.oldPassword) != null }
        assertEquals(screen.getString(R.string.error_incorrect_password), error(screen, R.id.oldPassword))
        // A new attempt clears the consent error from the previous one.
        assertNull(error(screen, R.id.consent))
        validate(screen, "Alice#2024", "Alice#2023", accept = true)
        // Reusing an earlier password is also refused by the backend and shown on the new-password
        // field.
        idleUntil { error(screen, R.id.newPassword) != null }
        assertEquals(screen.getString(R.string.prompt_reused_password), error(screen, R.id.newPassword))
        assertNull(error(screen, R.id.oldPassword))
        // After all refused attempts the stored password is unchanged and no screen was started.
        assertEquals("Alice#2024", storedPassword())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun `reset password records a reset for a known mail, then returns to the password screen`() {
        val screen = changePasswordScreen()
        screen.findViewById<View>(R.id.forgotPassword).performClick()
        val reset = Robolectric.buildActivity(ResetPasswordActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val mail = reset.findViewById<EditText>(R.id.mail)
        // The reset screen is prefilled with the mail typed on the email screen.
        assertEquals("alice@example.com", mail.text.toString())

        mail.setText("nobody@example.com")
        reset.findViewById<View>(R.id.validate).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // An unknown mail shows the generic error dialog.
        assertEquals(reset.getString(R.string.error_occurred), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        ShadowAlertDialog.reset()

        mail.setText("alice@example.com")
        reset.findViewById<View>(R.id.validate).performClick()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // Only the known mail is recorded as a reset; the unknown one left no record.
        assertEquals(listOf("alice@example.com"), backend.collection("passwordResets").map { it["mail"]!!.jsonPrimitive.content })
        // Confirming the success dialog closes the reset screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { reset.isFinishing }
    }

    private fun changePasswordScreen(): Activity {
        val email = Robolectric.buildActivity(EmailActivity::class.java).setup().get()
        idleUntil { email.findViewById<View>(R.id.loading).visibility == View.GONE }
        email.findViewById<EditText>(R.id.email).setText("alice@example.com")
        // Routes to the change-password screen directly, without going through the password step.
        email.routeToChangePassword()
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java, shadowOf(email).nextStartedActivity).setup().get()
        idleUntil { screen.findViewById<View>(R.id.loading).visibility == View.GONE }
        return screen
    }

    private fun validate(screen: Activity, old: String, new: String, accept: Boolean) {
        screen.findViewById<EditText>(R.id.oldPassword).setText(old)
        screen.findViewById<EditText>(R.id.newPassword).setText(new)
        // The repeated password is always set equal to the new one, so the mismatch rule is not
        // exercised here.
        screen.findViewById<EditText>(R.id.repeatNewPassword).setText(new)
        screen.findViewById<CheckBox>(R.id.consent).isChecked = accept
        screen.findViewById<View>(R.id.validate).performClick()
    }

    /**
     * The error shown on a field, or null when it has none.
     */
    private fun error(screen: Activity, id: Int) = screen.findViewById<android.widget.TextView>(id).error?.toString()

    /**
     * Reads Alice's stored password from the backend, matching the account by its mail field.
     */
    private fun storedPassword() = backend.find("accounts", "alice@example.com", "mail")!!["password"]!!.jsonPrimitive.content
}
