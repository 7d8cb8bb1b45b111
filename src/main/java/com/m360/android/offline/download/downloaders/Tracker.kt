package com.m360.android.offline.download.downloaders

import com.m360.android.offline.download.downloadManager.DownloadManager

/**
 * Counts down the running children of one download: the last one finishes it, the first failure fails it. Either
 * end is told once to the download manager, the notification and the father trackers; a cancel ends it at once.
 */
class Tracker(
    private val id: String,
    private val downloadManager: DownloadManager,
    private val notificationTypeWrapper: NotificationTypeWrapper,
) {
    private val fatherTrackers = mutableListOf<Tracker>()
    private var ended = false

    @Volatile
    var runningChildNumber = 0

    fun addFatherTracker(tracker: Tracker?) {
        tracker?.let { synchronized(this) { fatherTrackers += it } }
    }

    /** Its download or one it belongs to has been cancelled: what is left of it isn't downloaded. */
    val isCancelled: Boolean
        get() = downloadManager.isCancelled(id) || synchronized(this) { fatherTrackers.toList() }.any { it.isCancelled }

    fun started() = notificationTypeWrapper.start()

    fun childHasFinished() {
        val fathers = synchronized(this) {
            if (ended || --runningChildNumber > 0) return
            ended = true
            fatherTrackers.toList()
        }
        notificationTypeWrapper.finished()
        downloadManager.hasFinished(id)
        fathers.forEach { it.childHasFinished() }
    }

    /** Its download has been cancelled: it ends with its notification; the download manager knows already. */
    fun cancelled() {
        synchronized(this) {
            if (ended) return
            ended = true
        }
        notificationTypeWrapper.finished()
    }

    fun failed(e: Exception?) {
        val fathers = synchronized(this) {
            if (ended) return
            ended = true
            fatherTrackers.toList()
        }
        notificationTypeWrapper.failed()
        downloadManager.hasFailed(id, e)
        fathers.forEach { it.failed(e) }
    }
}
