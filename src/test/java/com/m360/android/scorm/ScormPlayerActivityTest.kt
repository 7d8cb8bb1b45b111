/*
 * Drives ScormPlayerActivity through a whole SCORM 2004 session, once offline from a package on
 * disk and once online against the test backend. The test plays the package's part by calling the
 * ScormBridge receiver directly. It reads the player's replies from the last JavaScript the
 * WebView evaluated. init answers with player.start and loadResource with player.show, save stores
 * the commit, and returnControlToLTS finishes the activity with the score in its result.
 */
package com.m360.android.scorm

import android.content.Intent
import android.webkit.WebView
import com.m360.android.idleUntil
import com.m360.android.scorm.core.entity.Scorm
import com.m360.android.scorm.core.entity.ScormAttempt
import com.m360.android.scorm.core.entity.ScormMedia
import com.m360.android.scorm.core.entity.ScormUser
import com.m360.android.scorm.core.entity.ScormVersion
import com.m360.android.scorm.data.realm.RealmScormAttemptRepository
import com.m360.android.scorm.ui.player.view.ScormPlayerActivity
import com.m360.android.scorm.ui.player.view.ScormV2004JavascriptReceiver
import com.m360.android.scorm.ui.player.view.download.OfflineDownloadListener
import com.m360.android.scorm.ui.player.view.download.OnlineDownloadListener
import com.m360.android.startBackend
import com.m360.mobile.util.Id
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
class ScormPlayerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A commit with one activity scaled at 0.8, which shows up as a score of 80. The text after
     * its first colon, minus the final brace, is the activities object the stores are expected to
     * keep.
     */
    private val commit = """{"activities":{"intro":{"data":{"cmi.score.scaled":"0.8","cmi.completion_status":"completed"}}}}"""

    private fun launch(offline: Boolean, attemptId: String) = Robolectric.buildActivity(
        ScormPlayerActivity::class.java,
        Intent(app, ScormPlayerActivity::class.java)
            .putExtra(ScormPlayerActivity.KEY_PARAMS, ScormPlayerActivity.Params("scorm1", attemptId, offline)),
    ).setup()

    @After
    fun tearDown() = stopKoin()

    /** Runs the main looper until the player page gets a call to [call]; returns its argument. */
    private fun ShadowWebView.awaitCall(call: String): String {
        idleUntil { lastEvaluatedJavascript.orEmpty().startsWith("player.$call(") }
        // Takes the text between the first '(' and the last character: for example,
        // player.show("u") gives "u", quotes included.
        return lastEvaluatedJavascript.substringAfter("(").dropLast(1)
    }

    @Test
    fun playsADownloadedPackageServedByTheLocalServer() {
        // Places the package under filesDir/scorm/company1/scorm1, matching the company and SCORM
        // ids of the attempt stored below.
        File(app.filesDir, "scorm/company1/scorm1").apply { mkdirs() }.resolve("index.html").writeText("<p>intro</p>")
        val attempts = RealmScormAttemptRepository()
        runBlocking {
            // A locally stored attempt whose manifest lists one item, intro, pointing at
            // index.html.
            attempts.updateScormAttempt("offline1", ScormAttempt(
                ScormUser("user1", "Ann"), ScormMedia(Id("scorm1"), Id("company1"), Scorm(ScormVersion.V2004, "Safety")),
                """{"items":[{"id":"intro","href":"index.html"}]}""", "{}", "{}", "{}", null, null, false,
            ))
        }
        val controller = launch(offline = true, attemptId = "offline1")
        val page = shadowOf(controller.get().findViewById<WebView>(com.m360.android.scorm.R.id.webView))
        val bridge = page.getJavascriptInterface("ScormBridge") as ScormV2004JavascriptReceiver
        // The offline flag selects the offline download listener.
        assertTrue(page.downloadListener is OfflineDownloadListener)

        bridge.init("")
        assertTrue(page.awaitCall("start").contains(""""items":[{"id":"intro","href":"index.html"}]"""))
        bridge.loadResource("index.html", "intro")
        val url = page.awaitCall("show").trim('"')
        // The served URL is the page's base URL followed by the file's absolute path.
        assertEquals("${page.lastLoadDataWithBaseURL.baseUrl}${app.filesDir}/scorm/company1/scorm1/index.html", url)
        // Fetching the URL returns the file's content while the activity is alive.
        assertEquals("<p>intro</p>", URL(url).readText())
        bridge.save(commit)
        bridge.returnControlToLTS("")
        idleUntil { controller.get().isFinishing }

        assertEquals(80, shadowOf(controller.get()).resultIntent.getIntExtra(ScormPlayerActivity.EXTRA_SCORE, 0))
        val saved = runBlocking { attempts.getScormAttempt(Id("scorm1"), "offline1") }
        // The last activity recorded is the one named in the last loadResource call.
        assertEquals("intro", saved.lastActivityId)
        assertEquals(commit.substringAfter(":").dropLast(1), saved.activities)
        controller.destroy()
        // Once the activity is destroyed, the URL no longer answers.
        assertThrows(IOException::class.java) { URL(url).readText() }
    }

    @Test
    fun playsOnlineWithTheAttemptKeptByTheBackend() {
        val backend = startBackend(app)
        // attempt1 comes from the backend, which supplies the learner name checked below.
        val controller = launch(offline = false, attemptId = "attempt1")
        val page = shadowOf(controller.get().findViewById<WebView>(com.m360.android.scorm.R.id.webView))
        val bridge = page.getJavascriptInterface("ScormBridge") as ScormV2004JavascriptReceiver
        assertTrue(page.downloadListener is OnlineDownloadListener)

        bridge.init("")
        val attempt = page.awaitCall("start")
        assertTrue(attempt, attempt.contains(""""name":"Ann Learner"""") && attempt.contains(""""completed":false"""))
        bridge.loadResource("quiz.html", "quiz")
        // Online, the resource URL is the base URL followed by the company id, the SCORM id and
        // the file.
        assertEquals("\"${page.lastLoadDataWithBaseURL.baseUrl}company1/scorm1/quiz.html\"", page.awaitCall("show"))
        bridge.save(commit)
        bridge.returnControlToLTS("")
        idleUntil { controller.get().isFinishing }

        val stored = backend.find("scormAttempts", "attempt1")!!
        // Online, the attempt is saved on the backend instead of locally, with the same last
        // activity and activities.
        assertEquals("quiz", stored["lastActivityId"]!!.jsonPrimitive.content)
        assertEquals(commit.substringAfter(":").dropLast(1), stored["activities"].toString())
        assertEquals(80, shadowOf(controller.get()).resultIntent.getIntExtra(ScormPlayerActivity.EXTRA_SCORE, 0))
        backend.stop()
    }
}
