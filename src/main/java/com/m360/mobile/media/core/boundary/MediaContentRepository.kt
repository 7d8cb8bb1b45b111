package com.m360.mobile.media.core.boundary

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.media.core.entity.SimpleMedia
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.util.Id

/** Locates images: online url, and the file a downloaded copy is kept in (it may not exist yet). */
interface MediaContentRepository {
    fun getMediaThumbnail(media: SimpleMedia): MediaContent

    fun getPathLibraryImage(libraryImage: String): MediaContent

    fun getPathImage(pathId: Id<Path>, companyId: Id<Company>): MediaContent

    /** Downloads media's online image into its local file; onProgress gets (bytes read, total bytes or null). */
    suspend fun downloadMediaThumbnail(
        media: MediaContent,
        onProgress: (bytesRead: Long, contentLength: Long?) -> Unit,
    ): Result<Unit>

    /** id is the id of the image's owner (path, media...). Returns whether a file was deleted. */
    fun deleteLocalMediaThumbnail(id: Id<out Any>): Boolean
}
