package com.m360.mobile.media.data

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.core.entity.SimpleMedia
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id
import com.m360.mobile.util.network.UrlConfig
import io.ktor.client.HttpClient
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsBytes
import java.io.File

/** Images on the API, each kept offline in directory under its owner's id (media id, path id or library image). */
class FileMediaContentRepository(
    private val client: HttpClient,
    private val urlConfig: UrlConfig,
    private val directory: File,
) : MediaContentRepository {
    override fun getMediaThumbnail(media: SimpleMedia) = content("medias/${media.id.raw}/thumbnail", media.id.raw, true)

    override fun getPathLibraryImage(libraryImage: String) = content("paths/library/$libraryImage", libraryImage, false)

    override fun getPathImage(pathId: Id<Path>, companyId: Id<Company>) =
        content("companies/${companyId.raw}/paths/${pathId.raw}/image", pathId.raw, false)

    override suspend fun downloadMediaThumbnail(
        media: MediaContent,
        onProgress: (bytesRead: Long, contentLength: Long?) -> Unit,
    ): Result<Unit> = runCatching {
        val bytes = client.get(media.online!!.url) { onDownload { read, length -> onProgress(read, length) } }.bodyAsBytes()
        File(media.local!!.filePath).apply { parentFile?.mkdirs() }.writeBytes(bytes)
    }

    override fun deleteLocalMediaThumbnail(id: Id<out Any>) = File(directory, id.raw).delete()

    private fun content(path: String, ownerId: String, resizable: Boolean) = MediaContent(
        MediaContent.Online(urlConfig.apiUrl + path, resizable),
        MediaContent.Local(File(directory, ownerId).path),
    )
}
