/*
 * Serves the unpacked SCORM files over local HTTP through NanoHTTPD. serve only handles a request
 * whose URI begins with the configured directory path and whose normalized form stays inside that
 * directory. Any other request falls back to NanoHTTPD's default response. A request without a
 * range header is streamed whole in chunks. A request with a range header gets 206 with a
 * Content-Range header, or 416 when the parsed start lies past the end.
 */
package com.m360.android.scorm.data.resource

import com.m360.android.scorm.core.boundary.ScormServer
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoHTTPD.Response.Status.OK
import fi.iki.elonen.NanoHTTPD.Response.Status.PARTIAL_CONTENT
import fi.iki.elonen.NanoHTTPD.Response.Status.RANGE_NOT_SATISFIABLE
import java.io.File
import java.io.FileInputStream
import java.util.Locale

internal class ScormWebServer(
    private val scormDirectoryPath: String,
    port: Int,
) : NanoHTTPD(port), ScormServer {

    override fun serve(session: IHTTPSession?): Response {
        val scormResourcePath = session?.uri
        val headers = session?.headers
        // Normalizing removes "." and ".." segments, so "<dir>/../x" collapses to a path outside
        // the directory and then fails the containment check.
        val normalizedPath = scormResourcePath?.let { File(it).normalize() }
        return if (
            scormResourcePath != null &&
            normalizedPath != null &&
            scormResourcePath.startsWith(scormDirectoryPath) &&
            isInsideScormDirectory(normalizedPath)
        ) {
            readScormResource(normalizedPath.path, headers)
        } else {
            super.serve(session)
        }
    }

    /**
     * File.startsWith compares whole path components, so "/a/scorm2/x" is not inside "/a/scorm",
     * even though the raw string prefix test in serve would accept it.
     */
    private fun isInsideScormDirectory(file: File): Boolean =
        file.startsWith(File(scormDirectoryPath).normalize())

    private fun readScormResource(resourcePath: String, headers: Map<String, String>?) =
        if (headers?.get("range") == null) getFullResponse(resourcePath)
        else getPartialResponse(resourcePath, headers["range"]!!)

    private fun getFullResponse(resourcePath: String): Response =
        newChunkedResponse(OK, getMimeType(resourcePath), FileInputStream(resourcePath))

    private fun getPartialResponse(
        resourcePath: String,
        range: String,
    ): Response {
        // Trims whitespace and control characters, then drops the length of "bytes=", so
        // "bytes=0-499" leaves "0-499".
        val rangeText = range.trim { it <= ' ' }.substring("bytes=".length)
        val file = File(resourcePath)

        return parseRange(rangeText, file.length()).let { (start, end) ->

            if (start <= end) {
                // Skipping to start and declaring end - start + 1 bytes makes the body exactly the
                // requested slice: "0-499" sends 500 bytes.
                val fileStream = FileInputStream(resourcePath).apply { skip(start) }

                newFixedLengthResponse(
                    PARTIAL_CONTENT,
                    null,
                    fileStream,
                    end - start + 1
                ).apply {
                    addHeader("Content-Range", "bytes $start-$end/${file.length()}")
                }
            } else {
                // Reached when start exceeds the last byte, e.g. "2000-" on a 1200-byte file
                // parses to start 2000 and end 1199.
                newFixedLengthResponse(RANGE_NOT_SATISFIABLE, getMimeType(resourcePath), "Failed to seek")
            }
        }
    }

    private fun getMimeType(path: String): String? {
        // Unknown or missing extensions are not in NanoHTTPD's map, so the response carries a null
        // MIME type.
        val extension = path.substringAfterLast('.').lowercase(Locale.ROOT)
        return mimeTypes()[extension]
    }

    private fun parseRange(rangeText: String, fileLength: Long) =
        if (rangeText.startsWith("-")) parseOpenRange(rangeText, fileLength)
        else parseClosedRange(rangeText, fileLength)

    /**
     * See https://tools.ietf.org/html/rfc7233
     * Open-ended request range e.g. "bytes=-2", "bytes=-9999500" (Example: last two bytes, or last 9999500)
     */
    private fun parseOpenRange(rangeText: String, fileLength: Long): Pair<Long, Long> {
        val offset = rangeText.substring(1).toLong()
        // "-500" on a 1200-byte file gives start 700 and end 1199; a suffix longer than the file
        // starts at 0, so the whole file is served.
        val start = (fileLength - offset).coerceAtLeast(0)
        return Pair(start, fileLength - 1)
    }

    /**
    Example: "bytes=0-499" (500 bytes: first selected 0, last selected 499)
     */
    private fun parseClosedRange(rangeText: String, fileLength: Long): Pair<Long, Long> {
        // "500-" splits into "500" and an empty part, and the empty part is dropped, so the range
        // runs to the last byte. "0-4999" on a 300-byte file has its end clamped to 299.
        val rangeValue = rangeText.split("-")
            .mapNotNull(String::toLongOrNull)
        val start = rangeValue[0]
        val end = if (rangeValue.size > 1) {
            rangeValue[1].coerceAtMost(fileLength - 1)
        } else {
            fileLength - 1
        }
        return Pair(start, end)
    }
}
