/*
 * Hosts a WebView that loads the bundled player page and bridges both ways. Page calls reach the
 * presenter through a JavaScript interface. As ScormPlayerContract.View, the activity drives the
 * page by evaluating player.<call> scripts. onCreate wires the WebView, bridge, download listener
 * and buttons before it calls presenter.start. The navigation buttons and the tree menu turn taps
 * into page calls, and close hands the score back to the caller as the activity result.
 */
package com.m360.android.scorm.ui.player.view

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.PopupMenu
import android.widget.Toast
import com.m360.android.scorm.R
import com.m360.android.scorm.core.entity.ScormAttempt
import com.m360.android.scorm.core.entity.ScormTreeNode
import com.m360.android.scorm.core.entity.UpdateNavControls
import com.m360.android.scorm.data.ScormJson
import com.m360.android.scorm.ui.player.ScormPlayerContract
import com.m360.android.scorm.ui.player.view.download.DownloadListenerFactory
import com.m360.mobile.util.Id
import dagger.android.support.DaggerAppCompatActivity
import java.io.Serializable
import javax.inject.Inject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Plays a package in the player page (res/raw/scorm_player.html), which talks to [presenter]. */
class ScormPlayerActivity : DaggerAppCompatActivity(), ScormPlayerContract.View {

    @Inject
    lateinit var presenter: ScormPlayerContract.Presenter

    @Inject
    internal lateinit var downloadListenerFactory: DownloadListenerFactory

    private lateinit var webView: WebView
    private lateinit var previous: Button
    private lateinit var next: Button
    private lateinit var tree: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.scorm_player_activity)
        webView = findViewById(R.id.webView)
        previous = findViewById(R.id.previous)
        next = findViewById(R.id.next)
        tree = findViewById(R.id.tree)
        // Scripts and DOM storage are off by default in a WebView; the page gets both.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Exposed as a global object to pages loaded afterwards. Bridge methods run off the main
        // thread, and the receiver is given a main-looper Handler along with the presenter.
        webView.addJavascriptInterface(
            ScormV2004JavascriptReceiver(Handler(Looper.getMainLooper()), presenter), JAVASCRIPT_INTERFACE
        )
        // Downloads the page starts go to a listener built around the system DownloadManager and
        // this activity.
        webView.setDownloadListener(downloadListenerFactory.create(getSystemService(DownloadManager::class.java), this))
        // Each button runs the matching page function through runPlayer, e.g. player.previous().
        previous.setOnClickListener { runPlayer("previous()") }
        next.setOnClickListener { runPlayer("next()") }

        // Callers must put a Params under KEY_PARAMS; a missing extra makes this cast throw.
        val params = intent.getSerializableExtra(KEY_PARAMS) as Params
        presenter.start(Id(params.scormId), params.attemptId)
    }

    override fun onDestroy() {
        presenter.stop()
        super.onDestroy()
    }

    override fun loadPlayer(baseUrl: String) {
        // use closes the resource stream even if reading fails.
        val page = resources.openRawResource(R.raw.scorm_player).bufferedReader().use { it.readText() }
        // Relative links in the page resolve against baseUrl.
        webView.loadDataWithBaseURL(baseUrl, page, "text/html", "utf-8", null)
    }

    override fun startPlayer(attempt: ScormAttempt) {
        val json = ScormJson.default
        // cam, activities, sharedObjectives and sharedData hold JSON text. They are parsed so they
        // embed as nested JSON rather than quoted strings, and malformed text makes
        // parseToJsonElement throw. A missing user gives null _id and name.
        val attemptJson = buildJsonObject {
            put("user", buildJsonObject {
                put("_id", attempt.user?._id)
                put("name", attempt.user?.name)
            })
            put("cam", json.parseToJsonElement(attempt.cam))
            put("activities", json.parseToJsonElement(attempt.activities))
            put("sharedObjectives", json.parseToJsonElement(attempt.sharedObjectives))
            put("sharedData", json.parseToJsonElement(attempt.sharedData))
            put("lastActivityId", attempt.lastActivityId)
            put("completed", attempt.isScormCompleted)
        }
        // A JsonObject prints as JSON, which is also a JavaScript object literal, e.g.
        // player.start({"user":{...},"completed":true}).
        runPlayer("start($attemptJson)")
    }

    override fun showResource(url: String) {
        // JsonPrimitive prints the URL as a quoted, escaped string, so a quote inside it can't end
        // the argument: a"b becomes "a\"b".
        runPlayer("show(${JsonPrimitive(url)})")
    }

    override fun setNavigationControls(navControls: UpdateNavControls) {
        previous.isEnabled = navControls.previous
        next.isEnabled = navControls.next
    }

    override fun setTree(treeNodes: List<ScormTreeNode>) {
        // An empty tree disables the button. Each call replaces the click listener, so the menu
        // shows the list from the latest call.
        tree.isEnabled = treeNodes.isNotEmpty()
        tree.setOnClickListener {
            PopupMenu(this, tree).apply {
                // Item id and order are the node's list index, so a click maps back with
                // treeNodes[itemId]; e.g. the third node has id 2.
                treeNodes.forEachIndexed { index, node -> menu.add(0, index, index, node.title) }
                // Returning true marks the click as handled.
                setOnMenuItemClickListener { runPlayer("choose(${JsonPrimitive(treeNodes[it.itemId].id)})"); true }
            }.show()
        }
    }

    override fun showError() {
        Toast.makeText(this, R.string.scorm_error, Toast.LENGTH_LONG).show()
    }

    override fun close(score: Int?) {
        // The score, possibly null, goes under EXTRA_SCORE with RESULT_OK before the activity
        // finishes.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SCORE, score))
        finish()
    }

    private fun runPlayer(call: String) {
        // Prefixes player. so each call targets the page's player object. The result callback is
        // null, so return values are dropped.
        webView.evaluateJavascript("player.$call", null)
    }

    /**
     * Serializable so it can travel as the KEY_PARAMS intent extra.
     */
    data class Params(val scormId: String, val attemptId: String, val playOffline: Boolean) : Serializable

    companion object {
        const val KEY_PARAMS = "key_params"
        const val EXTRA_SCORE = "score"
        /**
         * The global name the bridge object has inside the page.
         */
        private const val JAVASCRIPT_INTERFACE = "ScormBridge"
    }
}
