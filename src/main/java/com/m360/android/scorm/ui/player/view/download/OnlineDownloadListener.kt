package com.m360.android.scorm.ui.player.view.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import com.m360.android.util.extensions.requestWriteExternalPermissionIfNeeded

/**
 * [DownloadListener] which delegates the file download to the Web App server API
 */
internal class OnlineDownloadListener(
    private val downloadManager: DownloadManager,
    private val context: Context
) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        // Exits without downloading while the write permission still has to be requested
        if (context.requestWriteExternalPermissionIfNeeded()) return

        val request = buildDownloadRequest(url, contentDisposition, mimeType, userAgent)

        downloadManager.enqueue(request)
    }

    private fun buildDownloadRequest(
        rawUrl: String?,
        contentDisposition: String?,
        mimeType: String?,
        userAgent: String?,
    ): DownloadManager.Request {
        // Some downloadables are presented with an URL like this:
        // something://unknown/directory/https://real_url/filename.ext
        // instead of the expected file URL
        // sanitizeUrl removes the appended "something://unknown/directory/" to avoid manual file ref issues
        val url = sanitizeUrl(rawUrl)
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)

        return DownloadManager.Request(Uri.parse(url)).apply {
            addRequestHeader(HEADER_COOKIE, CookieManager.getInstance().getCookie(url))
            addRequestHeader(HEADER_USER_AGENT, userAgent)
            setMimeType(mimeType)
            setTitle(fileName)
            setDescription(fileName)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            allowScanningByMediaScanner()
        }
    }

    companion object {
        private const val HEADER_COOKIE = "cookie"
        private const val HEADER_USER_AGENT = "User-Agent"

        /**
         * Removes the appended "something://unknown/directory/" to the provided [url] to avoid issues
         * on manual file reference
         *
         * e.g.:
         * If [url] equals to 'something://unknown/directory/https://real_url/filename'
         * Then the returned value will be 'https://real_url/filename'
         *
         */
        fun sanitizeUrl(url: String?): String? =
            url?.substringAfter(url.substringBefore("http", ""))
    }
}
