/*
 * Checks that ScormV2004JavascriptReceiver logs payloads it cannot decode instead of passing them
 * to its ScormListener. The listener records each callback in calls, and a Logger printer that
 * accepts only ERROR collects the logged throwables in errors.
 */
package com.m360.android.scorm

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.m360.android.scorm.core.entity.ScormTreeNode
import com.m360.android.scorm.core.entity.UpdateNavControls
import com.m360.android.scorm.ui.player.view.ScormListener
import com.m360.android.scorm.ui.player.view.ScormV2004JavascriptReceiver
import com.m360.mobile.util.log.Logger
import kotlinx.serialization.SerializationException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScormV2004JavascriptReceiverTest {
    private val calls = mutableListOf<Any>()
    private val errors = mutableListOf<Throwable?>()
    /**
     * The receiver is given a Handler on the main looper, and the test idles that looper before
     * checking what arrived.
     */
    private val receiver = ScormV2004JavascriptReceiver(Handler(Looper.getMainLooper()), object : ScormListener {
        override fun onScormInit() { calls += "init" }
        override fun onScormCommit(message: String) { calls += message }
        override fun onScormLoadResourceRequest(path: String, activityId: String) { calls += "$path $activityId" }
        override fun onScormFinish() { calls += "finish" }
        override fun onScormNavigationControlsUpdate(updateNavControls: UpdateNavControls) { calls += updateNavControls }
        override fun onScormTreeUpdate(treeNodes: List<ScormTreeNode>) { calls.add(treeNodes) }
    })

    @After
    fun tearDown() {
        // Logger.printer is shared through the Logger type, so it is reset to keep this capture
        // out of other tests.
        Logger.printer = null
    }

    @Test
    fun badJsonIsReportedAndNotForwarded() {
        Logger.printer = object : Logger.Printer {
            override fun isLoggable(level: Logger.Level) = level == Logger.Level.ERROR
            override fun log(level: Logger.Level, tag: String, throwable: Throwable?, message: String) { errors += throwable }
        }
        // Malformed JSON for the navigation controls.
        receiver.updateNavControls("{previous: ")
        // Valid JSON of the wrong shape for a tree update.
        receiver.updateTree("""{"id":"a"}""")
        receiver.updateNavControls("""{"previous":true,"next":false}""")
        shadowOf(Looper.getMainLooper()).idle()

        // Only the well-formed update reaches the listener, decoded as previous true and next
        // false.
        assertEquals(listOf<Any>(UpdateNavControls(previous = true, next = false)), calls)
        assertEquals(2, errors.size)
        // Each of the two rejected payloads was logged as a SerializationException.
        assertTrue(errors.all { it is SerializationException })
    }
}
