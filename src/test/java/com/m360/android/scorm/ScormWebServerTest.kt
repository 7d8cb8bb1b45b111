/*
 * Runs ScormWebServer on a free local port, rooted at a temporary packages directory. It checks
 * that the server answers byte ranges and serves files, addressed by absolute path, only from
 * inside that directory. The server starts when the test instance is built, and after each test it
 * is stopped and the temporary tree is deleted.
 */
package com.m360.android.scorm

import com.m360.android.scorm.data.resource.ScormWebServer
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class ScormWebServerTest {
    private val root = Files.createTempDirectory("scorm").toFile()
    private val dir = File(root, "packages").apply { mkdirs() }
    /**
     * The pattern repeats only every 251 bytes, so a range read from the wrong offset would not
     * match.
     */
    private val bytes = ByteArray(1200) { (it % 251).toByte() }
    private val port = ServerSocket(0).use { it.localPort }
    private val server = ScormWebServer(dir.absolutePath, port).apply { start() }

    init {
        File(dir, "c1/m1").mkdirs()
        File(dir, "c1/m1/video.mp4").writeBytes(bytes)
        // secret.txt lies outside the served directory, and packages2 is a sibling whose path
        // begins with the same text as packages.
        File(root, "secret.txt").writeText("secret")
        File(root, "packages2").mkdirs()
        File(root, "packages2/x.txt").writeText("sibling")
    }

    @After
    fun tearDown() {
        server.stop()
        root.deleteRecursively()
    }

    private fun get(path: String, range: String? = null) =
        (URL("http://127.0.0.1:$port$path").openConnection() as HttpURLConnection).apply {
            range?.let { setRequestProperty("Range", it) }
        }

    /**
     * HttpURLConnection throws from inputStream on error statuses, so those bodies are read from
     * errorStream.
     */
    private fun HttpURLConnection.body() = (if (responseCode < 400) inputStream else errorStream).use { it.readBytes() }

    @Test
    fun servesFilesInsideItsDirectoryOnly() {
        val file = get("${dir.absolutePath}/c1/m1/video.mp4")
        assertEquals(200, file.responseCode)
        assertEquals("video/mp4", file.contentType)
        assertArrayEquals(bytes, file.body())

        // A parent-directory escape, the look-alike sibling and an unrelated absolute path must
        // all be refused with 404.
        for (path in listOf("${dir.absolutePath}/../secret.txt", "${root.absolutePath}/packages2/x.txt", "/etc/passwd")) {
            val refused = get(path)
            assertEquals(path, 404, refused.responseCode)
            assertEquals("Not Found", String(refused.body()))
        }
    }

    @Test
    fun answersRangesWithTheRequestedBytes() {
        val path = "${dir.absolutePath}/c1/m1/video.mp4"
        // A range end is inclusive, so 0-9 returns ten bytes.
        val first = get(path, "bytes=0-9")
        assertEquals(206, first.responseCode)
        assertEquals("bytes 0-9/1200", first.getHeaderField("Content-Range"))
        assertArrayEquals(bytes.copyOfRange(0, 10), first.body())

        // A suffix range asks for the last five bytes: 1195 to 1199 of 1200.
        val last = get(path, "bytes=-5")
        assertEquals("bytes 1195-1199/1200", last.getHeaderField("Content-Range"))
        assertArrayEquals(bytes.copyOfRange(1195, 1200), last.body())

        // An end past the file is cut to the last byte, leaving 100 bytes.
        assertArrayEquals(bytes.copyOfRange(1100, 1200), get(path, "bytes=1100-5000").body())
        assertEquals(416, get(path, "bytes=5000-").responseCode)
    }
}
