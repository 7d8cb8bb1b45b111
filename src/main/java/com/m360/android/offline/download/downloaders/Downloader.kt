/*
 * Base of the downloaders. It gives subclasses the DownloadManager and notification handler, one
 * lock per id, a progress callback for media downloads, the free-space check and the media ids of
 * rich texts. Each subclass defines its own cancel.
 */
package com.m360.android.offline.download.downloaders

import com.m360.android.offline.download.GlobalDownloadNotificationHandler
import com.m360.android.offline.download.downloadManager.DownloadManager
import com.m360.android.offline.download.utils.DiskSpaceWatcher
import com.m360.android.offline.download.utils.NotEnoughSpaceException
import com.m360.android.richtext.RichTextParser
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.network.UrlConfig
import java.util.concurrent.ConcurrentHashMap

/** What the downloaders share: the download manager and notification, disk space and the medias of rich texts. */
abstract class Downloader(
    private val urlConfig: UrlConfig,
    private val richTextParser: RichTextParser,
    protected val downloadManager: DownloadManager,
    protected val notificationHandler: GlobalDownloadNotificationHandler,
    private val diskSpaceWatcher: DiskSpaceWatcher,
) {
    /** One lock object per downloaded id. */
    protected val locker = Locker()

    /**
     * It only logs progress; an unknown total length shows as "?".
     */
    protected val mediaDownloadCallback: (bytesRead: Long, contentLength: Long?) -> Unit = { bytesRead, contentLength ->
        Logger.d("Media download: $bytesRead / ${contentLength ?: "?"} bytes")
    }

    /**
     * Lets NotEnoughSpaceException out to the caller, which fails its tracker.
     */
    @Throws(NotEnoughSpaceException::class)
    protected fun checkDiskSpace() = diskSpaceWatcher.checkFreeSpace()

    /**
     * The API url is passed along with the text, so the parser can tell which links are media ids.
     */
    protected fun getMediasInRichText(text: String): List<String> = richTextParser.getMediaIds(text, urlConfig.apiUrl)

    abstract fun cancel(id: String)

    class Locker {
        private val locks = ConcurrentHashMap<String, Any>()

        // getOrPut on a ConcurrentHashMap hands every caller the same object for an id. Entries
        // are never removed, so the map keeps one object per id ever downloaded.
        fun getLocker(id: String): Any = locks.getOrPut(id) { Any() }
    }
}
