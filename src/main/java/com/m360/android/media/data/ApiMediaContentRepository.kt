/*
 * Builds MediaContent pairs of an API URL and a local file under filesDir/thumbnails, and
 * downloads the online part into the local one. The three getters only compute paths.
 * downloadMediaThumbnail streams the response into the file through a fixed buffer, reporting
 * progress per chunk, and any thrown error becomes the returned Result.
 */
package com.m360.android.media.data

import android.content.Context
import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.core.entity.SimpleMedia
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import io.ktor.client.HttpClient
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.contentLength
import io.ktor.utils.io.readAvailable
import java.io.File

/** Images are served by the API; a downloaded copy is kept in the app's files under its owner's id. */
class ApiMediaContentRepository(
    private val context: Context,
    private val urlConfig: UrlConfig,
    private val downloadClient: HttpClient,
) : MediaContentRepository {

    override fun getMediaThumbnail(media: SimpleMedia) = content("medias/${media.id.raw}/thumbnail", media.id.raw)

    override fun getPathLibraryImage(libraryImage: String) = content("library/$libraryImage", libraryImage)

    override fun getPathImage(pathId: Id<Path>, companyId: Id<Company>) =
        content("companies/${companyId.raw}/paths/${pathId.raw}/image", pathId.raw)

    override suspend fun downloadMediaThumbnail(
        media: MediaContent,
        onProgress: (bytesRead: Long, contentLength: Long?) -> Unit,
    ): Result<Unit> = runCatching {
        // A missing local or online part throws IllegalArgumentException, which runCatching turns
        // into a failed Result.
        val file = File(requireNotNull(media.local) { "No local file" }.filePath)
        // Creates the thumbnails folder on the first download; when it already exists, mkdirs
        // returns false, which is ignored.
        file.parentFile?.mkdirs()
        downloadClient.prepareGet(requireNotNull(media.online) { "No url" }.url).execute { response ->
            val channel = response.bodyAsChannel()
            val buffer = ByteArray(8192)
            var bytesRead = 0L
            file.outputStream().use { output ->
                while (true) {
                    val read = channel.readAvailable(buffer)
                    // A negative count means the channel is closed and fully read.
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    bytesRead += read
                    // contentLength is null when the response has no Content-Length header; for
                    // example, after two full 8192-byte chunks of a 20000-byte body the callback
                    // gets (16384, 20000).
                    onProgress(bytesRead, response.contentLength())
                }
            }
        }
    }

    override fun deleteLocalMediaThumbnail(id: Id<out Any>) = file(id.raw).delete()

    /**
     * The name is the raw id or library image name given to content, so deleteLocalMediaThumbnail
     * finds a file only for content built from that same value.
     */
    private fun file(name: String) = File(context.filesDir, "thumbnails/$name")

    private fun content(path: String, name: String) =
        MediaContent(MediaContent.Online(urlConfig.apiUrl + path, resizable = true), MediaContent.Local(file(name).path))
}
