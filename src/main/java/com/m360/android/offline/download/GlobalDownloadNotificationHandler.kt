/*
 * Keeps one ongoing notification summarising every running download. start and end are called per
 * download, with its expected length. addPath and failPath count paths. Each change redraws from
 * the shared totals under the instance lock. When the last download ends, the notification is
 * cancelled and all counters return to zero, so the next batch starts fresh.
 */
package com.m360.android.offline.download

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.m360.android.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One notification for all running downloads: what is downloading, how many paths were started and failed, and
 * the share of the expected length done. It goes away when nothing runs.
 */
@Singleton
class GlobalDownloadNotificationHandler @Inject constructor(private val context: Context) {
    /**
     * Maps a download id to its expected length and its description. Insertion order makes the
     * last entry the earliest-started download still running. Re-starting an id that is already
     * running keeps its old position, adds its length to the total again, and its later end counts
     * only the newer length as done.
     */
    private val running = LinkedHashMap<String, Pair<Long, String>>()
    private var totalLength = 0L
    private var doneLength = 0L
    private var paths = 0
    private var failedPaths = 0

    @Synchronized
    fun start(id: String, length: Long, description: String) {
        running[id] = length to description
        totalLength += length
        show()
    }

    @Synchronized
    fun end(id: String) {
        // An id that is not running adds nothing to the done length, but the notification is still
        // redrawn.
        running.remove(id)?.let { doneLength += it.first }
        show()
    }

    @Synchronized
    fun addPath() {
        paths++
        show()
    }

    @Synchronized
    fun failPath() {
        failedPaths++
        show()
    }

    /**
     * Only called from the synchronized methods, so it reads and resets the counters under their
     * lock.
     */
    private fun show() {
        val manager = context.getSystemService(NotificationManager::class.java)
        if (running.isEmpty()) {
            manager.cancel(NOTIFICATION_ID)
            totalLength = 0
            doneLength = 0
            paths = 0
            failedPaths = 0
            return
        }
        // Channels exist only from Android O onward. Creating an existing channel again does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.offline_downloads), NotificationManager.IMPORTANCE_LOW),
            )
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(context.getString(R.string.offline_downloading, running.values.last().second))
            .setContentText(context.getString(R.string.offline_download_paths, paths, failedPaths))
            .setProgress(PROGRESS_MAX, (doneLength * PROGRESS_MAX / totalLength.coerceAtLeast(1)).toInt(), false)
            .setOngoing(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }

    private companion object {
        const val CHANNEL_ID = "downloads"
        const val NOTIFICATION_ID = 360
        const val PROGRESS_MAX = 100
    }
}
