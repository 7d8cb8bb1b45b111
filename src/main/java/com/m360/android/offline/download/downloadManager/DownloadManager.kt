package com.m360.android.offline.download.downloadManager

import com.m360.android.offline.download.DownloadCenter
import com.m360.android.offline.download.downloaders.Tracker
import com.m360.android.offline.download.utils.DownloadCallback
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The running downloads by id. Each event goes to the download's own callback first, then to the DownloadCenter's
 * subscribers of that id.
 */
@Singleton
class DownloadManager @Inject constructor(private val downloadCenter: DownloadCenter) {
    private class Download(val tracker: Tracker, val callback: DownloadCallback)

    private val running = ConcurrentHashMap<String, Download>()
    private val cancelled = ConcurrentHashMap.newKeySet<String>()

    /** When the download runs, tracker (if any) also waits for it. */
    fun isAlreadyDownloading(id: String, tracker: Tracker? = null): Boolean {
        val download = running[id] ?: return false
        download.tracker.addFatherTracker(tracker)
        return true
    }

    fun isCancelled(id: String) = id in cancelled

    fun startDownload(id: String, tracker: Tracker, callback: DownloadCallback) {
        cancelled -= id
        running[id] = Download(tracker, callback)
        tracker.started()
        callback.started(id)
        downloadCenter.started(id)
    }

    /** Also for an id that wasn't running (already downloaded); a cancelled download doesn't finish. */
    fun hasFinished(id: String) {
        if (cancelled.remove(id)) return
        running.remove(id)?.callback?.finished(id)
        downloadCenter.finished(id)
    }

    fun hasFailed(id: String, exception: Exception?) {
        val download = running.remove(id) ?: return
        download.callback.error(exception, id)
        downloadCenter.error(exception, id)
    }

    fun hasBeenCancelled(id: String) {
        val download = running.remove(id) ?: return
        cancelled += id
        download.tracker.cancelled()
        download.callback.cancel(id)
        downloadCenter.cancel(id)
        // The running downloads it is the father of go with it.
        running.filterValues { it.tracker.isCancelled }.keys.forEach(::hasBeenCancelled)
    }
}
