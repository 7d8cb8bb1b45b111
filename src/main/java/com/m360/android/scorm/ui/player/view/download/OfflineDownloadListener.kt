package com.m360.android.scorm.ui.player.view.download

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import com.m360.android.util.extensions.requestWriteExternalPermissionIfNeeded
import java.io.File
import java.net.URL

/**
 * [DownloadListener] which copies the downloadable file
 * from the Web App local disk to the shared "Downloads" folder
 * and adds a visible notification to the device
 */
internal class OfflineDownloadListener(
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
        // Exits without copying the file while the write permission still has to be requested
        if (context.requestWriteExternalPermissionIfNeeded()) return

        val targetFile = copyLocalFileToDownloads(url, contentDisposition, mimeType)
        addCopiedFileToDownloads(targetFile, url)
    }

    /**
     * Copies the downloadable file from the Web App local disk to the shared "Downloads" folder
     */
    private fun copyLocalFileToDownloads(
        url: String?,
        contentDisposition: String?,
        mimeType: String?
    ): File {
        val localFile = getLocalFile(url)
        val targetFile = getTargetFile(url, contentDisposition, mimeType)

        localFile.copyTo(targetFile, overwrite = true)

        return targetFile
    }

    /**
     * Returns the downloadable file from the Web App local disk
     *
     * @throws java.net.MalformedURLException if [url] is not a valid URL
     */
    private fun getLocalFile(url: String?): File {
        return File(URL(url).path)
    }

    /**
     * Returns a new empty [File] in the shared "Downloads" folder
     */
    private fun getTargetFile(
        url: String?,
        contentDisposition: String?,
        mimeType: String?
    ): File {
        val destinationDirectory =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val targetFileName = URLUtil.guessFileName(url, contentDisposition, mimeType)

        return File(destinationDirectory, targetFileName)
    }

    /**
     * Adds the downloaded [File] to the shared "Downloads" folder
     * and triggers a device notification
     *
     * @return the reference to the [DownloadManager] download
     */
    private fun addCopiedFileToDownloads(targetFile: File, url: String?): Long {
        return downloadManager.addCompletedDownload(
            targetFile.name,
            targetFile.name,
            true,
            getMimeType(url),
            targetFile.absolutePath,
            targetFile.length(),
            true
        )
    }

    private fun getMimeType(url: String?): String? {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            fileExtension.lowercase()
        )
    }
}
