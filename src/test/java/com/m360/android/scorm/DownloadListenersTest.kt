/*
 * Checks the two download listeners the SCORM player can get from DownloadListenerFactory. Online,
 * the listener turns the WebView's download into a DownloadManager request for the real URL,
 * carrying the cookie and user agent. Offline, it copies the file served by the local server into
 * the public Downloads folder and registers it as a completed download.
 */
package com.m360.android.scorm

import android.app.Application
import android.app.DownloadManager
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import org.robolectric.RuntimeEnvironment
import com.m360.android.scorm.ui.player.view.download.DownloadListenerFactory
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadListenersTest {
    private val context = RuntimeEnvironment.getApplication()
    private val downloadManager = context.getSystemService(DownloadManager::class.java)

    @Test
    fun onlineDownloadIsEnqueuedFromTheRealUrl() {
        // The cookie set for the real URL must show up on the request.
        CookieManager.getInstance().setCookie("https://files.test/doc.pdf", "session=s1")
        DownloadListenerFactory(offline = false).create(downloadManager, context)
            .onDownloadStart("x://unknown/dir/https://files.test/doc.pdf", "agent/1", null, "application/pdf", 10)

        val request = shadowOf(shadowOf(downloadManager).getRequest(0))
        assertEquals("https://files.test/doc.pdf", request.uri.toString())
        assertEquals("agent/1", request.requestHeaders.first { it.first == "User-Agent" }.second)
        assertEquals("session=s1", request.requestHeaders.first { it.first == "cookie" }.second)
        // The title is the last path segment of the URL.
        assertEquals("doc.pdf", request.title.toString())
        assertEquals("application/pdf", request.mimeType.toString())
    }

    @Test
    fun offlineDownloadCopiesTheServedFileAndRegistersIt() {
        // Registers the pdf extension so the mime type can be looked up from the file name.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val source = File(context.filesDir, "scorm/c1/m1/doc.pdf").apply { parentFile!!.mkdirs(); writeText("pdf bytes") }
        DownloadListenerFactory(offline = true).create(downloadManager, context)
            .onDownloadStart("http://127.0.0.1:8000${source.absolutePath}", "agent/1", null, "application/pdf", 9)

        val copy = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "doc.pdf")
        assertEquals("pdf bytes", copy.readText())
        val download = shadowOf(downloadManager).getCompletedDownload(0)
        assertEquals(copy.absolutePath, download.path)
        assertEquals("application/pdf", download.mimeType)
        // The registered length is the content length passed in, 9, which also matches the nine
        // characters written.
        assertEquals(9L, download.length)
    }
}
