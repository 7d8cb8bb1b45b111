/*
 * Tracks and drives the offline download of one path and exposes its state as a StateFlow for the
 * UI. start must run first: it stores the path id and loads the current state on the IO
 * dispatcher, and the other methods read that id. onDownload subscribes a callback to the download
 * center so that download events move the state, then runs the download on IO. Cancel and delete
 * also run on IO and set the state to DOWNLOADABLE when they succeed.
 */
package com.m360.android.offline.ui.path

import com.m360.android.offline.OfflineAnalytics
import com.m360.android.offline.download.DownloadCenter
import com.m360.android.offline.download.downloaders.PathDownloader
import com.m360.android.offline.download.utils.DownloadCallback
import com.m360.android.offline.download.utils.NotEnoughSpaceException
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.offline.core.entity.DownloadState.DOWNLOADABLE
import com.m360.mobile.offline.core.entity.DownloadState.DOWNLOADED
import com.m360.mobile.offline.core.entity.DownloadState.DOWNLOADING
import com.m360.mobile.offline.core.entity.DownloadState.ERROR_WHILE_DOWNLOADING
import com.m360.mobile.offline.core.entity.DownloadState.UNKNOWN
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id
import com.m360.mobile.util.log.Logger.Level.ERROR
import com.m360.mobile.util.log.log
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PathDownloadPresenter @Inject constructor(
    private val downloadCenter: DownloadCenter,
    private val pathDownloader: PathDownloader,
    private val offlineAnalytics: OfflineAnalytics,
) {

    /**
     * Stays UNKNOWN until start loads the stored state.
     */
    private val _uiModel = MutableStateFlow(UNKNOWN)
    val uiModel: StateFlow<DownloadState> = _uiModel
    /**
     * Set by start; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var pathId: String

    /**
     * Maps each download-center event to a UI state, ignoring the id because it is subscribed for
     * this path only.
     */
    private val downloadCallback = object : DownloadCallback {
        override fun started(id: String) {
            _uiModel.value = DOWNLOADING
        }

        override fun finished(id: String) {
            _uiModel.value = DOWNLOADED
        }

        override fun cancel(id: String) {
            _uiModel.value = DOWNLOADABLE
        }

        override fun error(exception: Exception?, id: String) {
            _uiModel.value = ERROR_WHILE_DOWNLOADING
        }
    }

    suspend fun start(pathId: Id<Path>) {
        this.pathId = pathId.raw
        _uiModel.value = withContext(IO) {
            pathDownloader.getDownloadState(pathId.raw)
        }
    }

    suspend fun onDownload() {
        try {
            // The callback is registered before the download runs, so it is in place when events
            // arrive.
            downloadCenter.subscribe(pathId, downloadCallback)
            withContext(IO) {
                pathDownloader.download(pathId, null)
            }
            // Reached only when download returns without throwing.
            offlineAnalytics.onOfflinePathDownload()
        } catch (exception: IOException) {
            log(exception, ERROR)
            withContext(IO) { pathDownloader.delete(pathId) }
            _uiModel.value = UNKNOWN
        } catch (exception: NotEnoughSpaceException) {
            log(exception, ERROR)
            withContext(IO) { pathDownloader.delete(pathId) }
            _uiModel.value = UNKNOWN
        }
    }

    suspend fun onCancelDownload() {
        try {
            // On IOException the failure is only logged and the state is left unchanged.
            withContext(IO) { pathDownloader.cancel(pathId) }
            _uiModel.value = DOWNLOADABLE
        } catch (exception: IOException) {
            log(exception, ERROR)
        }
    }

    suspend fun onDeleteDownload() {
        try {
            // Same as cancel: DOWNLOADABLE only after delete returns.
            withContext(IO) { pathDownloader.delete(pathId) }
            _uiModel.value = DOWNLOADABLE
        } catch (exception: IOException) {
            log(exception, ERROR)
        }
    }

}
