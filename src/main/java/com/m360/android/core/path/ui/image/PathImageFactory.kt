/*
 * Builds the Image for a path: a library image when a library reference is given, otherwise the
 * path's own image looked up with the current account's company id. Both branches read the media
 * content repository entry and pair its online URL with a local File, created only when the entry
 * has a file path.
 */
package com.m360.android.core.path.ui.image

import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.util.Id
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.coroutines.Dispatchers
import com.m360.mobile.util.toId
import com.m360.mobile.util.ui.Image
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class PathImageFactory @Inject constructor(
    private val accountRepository: AccountRepository,
    private val mediaContentRepository: MediaContentRepository,
) {
    /**
     * A non-null libraryImage always wins, and pathId is then ignored entirely.
     */
    fun getImage(pathId: String, libraryImage: String?): Image =
        if (libraryImage == null) getImage(pathId) else getLibraryImage(libraryImage)

    /**
     * The company comes from the signed-in account user; when the lookup fails or returns no user,
     * the fallback Id below is passed instead.
     */
    private fun getImage(pathId: String): PathImage {
        // Only the account lookup is run blocking on the IO dispatcher
        val accountUser = runBlocking(Dispatchers.IO) { accountRepository.getAccountUser().getOrNull() }
        val companyId = accountUser?.companyId ?: Id("")
        // Unlike the account lookup, this repository call is not wrapped in runBlocking and runs
        // on the caller's thread.
        val pathImage = mediaContentRepository.getPathImage(pathId.toId(), companyId)
        // The online URL must be present, while the local file is optional.
        return PathImage(
            pathImage.online!!.url,
            pathImage.local?.filePath?.let(::File)
        )
    }

    private fun getLibraryImage(libraryImage: String): PathLibraryImage =
        mediaContentRepository.getPathLibraryImage(libraryImage).run {
            PathLibraryImage(
                online!!.url,
                local?.filePath?.let(::File)
            )
        }
}
