package com.m360.android

import android.widget.EditText
import com.m360.android.di.KoinToDaggerModule
import com.m360.android.login.ui.login.email.view.EmailActivity
import com.m360.android.navigation.home.view.HomeActivity
import com.m360.android.util.CrashlyticsLoggerPrinter
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.network.ApiRequestDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Koin's global context outlives a test, and starting it twice throws, so the next test's
     * Application needs it stopped.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the application starts Dagger and Koin and launches the email step`() {
        val app = RuntimeEnvironment.getApplication()
        val backend = startBackend(app)
        assertEquals(backend.url, GlobalContext.get().get<ApiRequestDelegate>().apiUrl)
        assertNotNull(KoinToDaggerModule.getMyPaths())
        assertNotNull(KoinToDaggerModule.loadDetailedPathInteractor())
        assertNotNull(GlobalContext.get().get<SharedModeRepository>())
        // Passes only if start-up assigned this exact printer object.
        assertSame(CrashlyticsLoggerPrinter, Logger.printer)
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        // Follows the manifest's launcher intent rather than naming the activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(EmailActivity::class.java.name, launch.component!!.className)
        // Drives the email activity through its full lifecycle with the launcher intent.
        val email = Robolectric.buildActivity(EmailActivity::class.java, launch).setup().get()
        assertNotNull(email.findViewById<EditText>(R.id.email))
        backend.stop()
    }
}
