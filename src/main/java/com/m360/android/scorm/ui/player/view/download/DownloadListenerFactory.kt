/*
 * Picks the WebView download behaviour from the offline flag, which is fixed when the factory is
 * built.
 */
package com.m360.android.scorm.ui.player.view.download

import android.app.DownloadManager
import android.content.Context
import android.webkit.DownloadListener

internal class DownloadListenerFactory(
    private val offline: Boolean
) {

    fun create(
        downloadManager: DownloadManager,
        context: Context
    ): DownloadListener {
        // When true, a local file is copied into Downloads; otherwise the DownloadManager enqueues
        // a network request.
        return if (offline) {
            OfflineDownloadListener(downloadManager, context)
        } else {
            OnlineDownloadListener(downloadManager, context)
        }
    }
}
