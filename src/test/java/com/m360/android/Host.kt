package com.m360.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import backend.BackendStandIn
import com.m360.android.util.apienvironment.ApiEnvironment
import com.m360.android.util.apienvironment.ApiEnvironmentRepository
import com.m360.android.login.core.interactor.LoginInteractor
import com.m360.android.login.ui.login.email.view.EmailActivity
import com.m360.android.login.ui.login.password.view.PasswordActivity
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Signs in as the password step does, with an account of the backend stand-in. */
fun signIn(mail: String, password: String) {
    val response = runBlocking { GlobalContext.get().get<LoginInteractor>().execute(mail, password) }
    check(response is LoginInteractor.Response.Success) { "Sign-in refused: $response" }
}

/**
 * From the launcher: the mail at the email step, then the password at the password step; a password step that
 * finishes hands its result to the email step, which routes on. Returns both screens.
 */
fun signInFromLauncher(mail: String, password: String): Pair<EmailActivity, PasswordActivity> {
    val email = Robolectric.buildActivity(EmailActivity::class.java).setup().get()
    idleUntil { email.findViewById<View>(R.id.loading).visibility == View.GONE }
    email.findViewById<EditText>(R.id.email).setText(mail)
    email.findViewById<View>(R.id.validate).performClick()
    idleUntil { shadowOf(email).peekNextStartedActivityForResult() != null }
    val started = shadowOf(email).nextStartedActivityForResult
    shadowOf(email).clearNextStartedActivities()
    val step = Robolectric.buildActivity(PasswordActivity::class.java, started.intent).setup().get()
    step.findViewById<EditText>(R.id.password).setText(password)
    step.findViewById<View>(R.id.validate).performClick()
    idleUntil { step.isFinishing || ShadowAlertDialog.getLatestAlertDialog() != null }
    if (step.isFinishing) shadowOf(email).callOnActivityResult(started.requestCode, shadowOf(step).resultCode, null)
    return email to step
}

/**
 * The host's part: the device's network reaches the internet (Robolectric's default network doesn't), and the
 * backend stand-in runs with the app's API setting pointing at it.
 */
fun startBackend(context: Context): BackendStandIn {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    return BackendStandIn().startServer().also {
        ApiEnvironmentRepository(context).apiEnvironment = ApiEnvironment.Container(it.listeningPort)
    }
}

/** Runs the main looper until the condition holds (network answers arrive on other threads). */
fun idleUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
