/*
 * Bridges SCORM 2004 JavaScript calls from a WebView into ScormListener callbacks. Each exposed
 * method logs its raw message on the calling bridge thread, then posts any listener callback to
 * the handler, so it runs on that handler's looper instead of the JavaScript thread.
 * Navigation-control and tree messages are decoded from JSON with ScormJson.default before
 * posting, so a payload that fails to decode never reaches the listener.
 */
package com.m360.android.scorm.ui.player.view

import android.os.Handler
import android.webkit.JavascriptInterface
import com.m360.android.scorm.core.entity.ScormTreeNode
import com.m360.android.scorm.core.entity.UpdateNavControls
import com.m360.android.scorm.data.ScormJson
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.reportFailure
import kotlinx.serialization.decodeFromString

/**
 * Object used to hook on APIs received from JavaScript.
 *
 * Every call is forwarded to the [ScormListener] on the [handler] thread.
 */
internal class ScormV2004JavascriptReceiver(
    private val handler: Handler,
    private val listener: ScormListener
) {

    @JavascriptInterface
    fun init(message: String) {
        Logger.d("init() called with: message = [$message]")
        // The message text is only logged, since onScormInit takes no argument.
        handler.post {
            listener.onScormInit()
        }
    }

    @JavascriptInterface
    fun save(message: String) {
        Logger.d("save() called with: message = [$message]")
        handler.post {
            listener.onScormCommit(message)
        }
    }

    @JavascriptInterface
    fun log(message: String) {
        // Nothing is posted, so log calls never reach the listener.
        Logger.d("log() called with: message = [$message]")
    }

    @JavascriptInterface
    fun loadResource(path: String?, activityId: String?) {
        Logger.d("loadResource() called with: path = [$path], activityId = [$activityId]")
        // A request that lacks either path or activityId is logged and then dropped.
        if (path != null && activityId != null) {
            handler.post {
                listener.onScormLoadResourceRequest(path, activityId)
            }
        }
    }

    @JavascriptInterface
    fun returnControlToLTS(message: String) {
        Logger.d("returnControlToLTS() called with: message = [$message]")
        handler.post {
            listener.onScormFinish()
        }
    }

    @JavascriptInterface
    fun updateNavControls(message: String) {
        Logger.d("updateNavControls() called with: message = [$message]")
        // Any Throwable thrown while decoding, such as one from malformed JSON, is wrapped in a
        // Failure so it does not escape into the JavaScript bridge.
        val outcome = try {
            Success(ScormJson.default.decodeFromString<UpdateNavControls>(message))
        } catch (e: Throwable) {
            Failure(e)
        }
        // Only the Either.First branch notifies the listener; the Second branch does nothing, so a
        // failed decode produces no callback.
        when (val result = outcome.reportFailure()) {
            is Either.First -> {
                val updateNavControls = result.value
                handler.post {
                    listener.onScormNavigationControlsUpdate(updateNavControls)
                }
            }
            is Either.Second -> Unit
        }
    }

    @JavascriptInterface
    fun updateTree(message: String) {
        Logger.d("updateTree() called with: message = [$message]")
        // Follows the same decode-then-post steps as updateNavControls, but expects a JSON array
        // of tree nodes.
        val outcome = try {
            Success(ScormJson.default.decodeFromString<List<ScormTreeNode>>(message))
        } catch (e: Throwable) {
            Failure(e)
        }
        when (val result = outcome.reportFailure()) {
            is Either.First -> {
                val treeNodes = result.value
                handler.post {
                    listener.onScormTreeUpdate(treeNodes)
                }
            }
            is Either.Second -> Unit
        }
    }
}
