/*
 * Runs one SCORM attempt between the player page and the attempt store. start records the ids,
 * starts the local server if one is injected and loads the player page; the page's init callback
 * then loads the attempt and starts the player with it. Commits and resource loads each queue a
 * save that waits for the one before, and finish waits for the last queued save before closing
 * with the latest score. Failures while loading or saving are logged and shown as an error, while
 * cancellation is rethrown.
 */
package com.m360.android.scorm.ui.player.presenter

import com.m360.android.scorm.core.boundary.ScormAttemptRepository
import com.m360.android.scorm.core.boundary.ScormServer
import com.m360.android.scorm.core.entity.ScormAttempt
import com.m360.android.scorm.core.entity.ScormTreeNode
import com.m360.android.scorm.core.entity.ScormVersion
import com.m360.android.scorm.core.entity.UpdateNavControls
import com.m360.android.scorm.core.interactor.resource.GetScormResourceInteractor
import com.m360.android.scorm.core.interactor.update.ScormScoreExtractor
import com.m360.android.scorm.data.ScormJson
import com.m360.android.scorm.di.ScormPlayerModule
import com.m360.android.scorm.ui.player.ScormPlayerContract
import com.m360.android.util.di.ActivityScoped
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Id
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.log.log
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject

@ActivityScoped
class ScormPlayerPresenter @Inject constructor(
    private val view: ScormPlayerContract.View,
    @Named(ScormPlayerModule.ACTIVITY_SCOPE) private val scope: CoroutineScope,
    private val attemptRepository: ScormAttemptRepository,
    private val getScormResource: GetScormResourceInteractor,
    private val scoreExtractor: ScormScoreExtractor,
    private val scormServer: ScormServer?,
) : ScormPlayerContract.Presenter {

    /**
     * Set by start; callbacks that read these must come after it.
     */
    private lateinit var scormId: Id<Media>
    private lateinit var attemptId: String
    /**
     * Null until onScormInit loads the attempt; resource requests before then are ignored.
     */
    private var attempt: ScormAttempt? = null
    /**
     * The last score the extractor found; a commit without a score keeps the earlier one.
     */
    private var score: Int? = null

    /** Saves run one after the other; closing waits for them. */
    private var lastSave: Job? = null

    override fun start(scormId: Id<Media>, attemptId: String) {
        this.scormId = scormId
        this.attemptId = attemptId
        // With no server injected, start and stop skip it.
        scormServer?.start()
        view.loadPlayer(getScormResource.scormServerBaseUrl)
    }

    override fun stop() {
        scormServer?.stop()
    }

    override fun onScormInit() {
        scope.launch {
            try {
                attempt = attemptRepository.getScormAttempt(scormId, attemptId).also(view::startPlayer)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    override fun onScormCommit(message: String) {
        // A message that is not a JSON object gives null data to the extractor but is still saved
        // as is.
        val data = runCatching { ScormJson.default.parseToJsonElement(message) as? JsonObject }.getOrNull()
        // Until the attempt loads, or when it has no version, the 2004 rules are used.
        scoreExtractor.extractScore(data, attempt?.media?.scorm?.version ?: ScormVersion.V2004)?.let { score = it }
        save { updateScormAttemptData(attemptId, message) }
    }

    override fun onScormLoadResourceRequest(path: String, activityId: String) {
        val attempt = attempt ?: return
        when (val response = getScormResource.getResource(GetScormResourceInteractor.Request(attempt, path))) {
            is GetScormResourceInteractor.Response.Resource ->
                view.showResource(getScormResource.scormServerBaseUrl + response.resourcePath)
            GetScormResourceInteractor.Response.NoResource -> view.showError()
        }
        // Whatever the resource lookup returned, the activity id is saved afterwards.
        save { updateScormAttemptLastActivityId(attemptId, activityId) }
    }

    override fun onScormFinish() {
        // Captured now, so closing waits for saves queued up to this call.
        val pending = lastSave
        scope.launch {
            pending?.join()
            view.close(score)
        }
    }

    override fun onScormNavigationControlsUpdate(updateNavControls: UpdateNavControls) {
        view.setNavigationControls(updateNavControls)
    }

    override fun onScormTreeUpdate(treeNodes: List<ScormTreeNode>) {
        view.setTree(treeNodes)
    }

    private fun save(block: suspend ScormAttemptRepository.() -> Unit) {
        val previous = lastSave
        // Each save joins the one before, e.g. commits A and B then a resource load C run as A, B,
        // C even if A is slow; a failed save is reported but doesn't stop the next.
        lastSave = scope.launch {
            previous?.join()
            try {
                attemptRepository.block()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun onError(e: Exception) {
        // Rethrown so a cancelled scope ends the coroutine instead of showing an error.
        if (e is CancellationException) throw e
        log(e, Logger.Level.ERROR)
        view.showError()
    }
}
