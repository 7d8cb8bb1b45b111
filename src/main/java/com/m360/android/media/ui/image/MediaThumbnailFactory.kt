/*
 * Turns a media item into a displayable Image chosen by its media type. Types that have a real
 * preview get a ThumbnailImage built from the repository's thumbnail content, and these are
 * sometimes decorated with a placeholder and a dark overlay icon. Document types without previews
 * get a NoImageThumbnailImage, a fixed background color with a type icon, and no repository call.
 */
package com.m360.android.media.ui.image

import androidx.annotation.DrawableRes

import com.m360.android.media.ui.R
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.media.core.entity.MediaType
import com.m360.mobile.media.core.entity.SimpleMedia
import com.m360.mobile.util.ui.Image

import javax.inject.Inject

class MediaThumbnailFactory @Inject constructor(
    private val mediaContentRepository: MediaContentRepository,
) {

    /**
     * Converts to SimpleMedia so both overloads share one mapping.
     */
    fun getThumbnail(media: Media): Image = getThumbnail(media.toSimpleMedia())

    /**
     * The when covers the media types without an else branch, so a new MediaType must be mapped
     * here before this compiles.
     */
    fun getThumbnail(media: SimpleMedia): Image = when (media.mediaType) {
        // Plain images get no placeholder or overlay.
        MediaType.Image -> getThumbnailImage(media)
        MediaType.Video,
        MediaType.Youtube,
        MediaType.Dailymotion,
        MediaType.Vimeo -> getThumbnailImage(media).asVideo()
        MediaType.Scorm -> NoImageThumbnailImage(R.color.doc_background_sco, R.drawable.ic_scorm)
        MediaType.Word -> NoImageThumbnailImage(R.color.doc_background_doc, R.drawable.ic_word)
        MediaType.Attachment -> getThumbnailImage(media).asFile(R.drawable.ic_default)
        MediaType.Pdf -> NoImageThumbnailImage(R.color.doc_background_img, R.drawable.ic_pdf)
        MediaType.Slideshare -> NoImageThumbnailImage(
            R.color.white,
            R.drawable.ic_slideshare
        )

        MediaType.Embed -> getThumbnailImage(media).asFile(R.drawable.ic_default)
        // Slideshow gets a placeholder only, so its placeholder has no background color because no
        // overlay color is set.
        MediaType.Slideshow -> getThumbnailImage(media).withPlaceholder(R.drawable.ic_powerpoint)
        MediaType.Excel -> NoImageThumbnailImage(R.color.doc_background_xls, R.drawable.ic_excel)
        MediaType.Flash -> NoImageThumbnailImage(R.color.doc_background_swf, R.drawable.ic_flash)
        MediaType.Googledoc -> NoImageThumbnailImage(
            R.color.doc_background_doc,
            R.drawable.ic_google_docs
        )
    }

    private fun getThumbnailImage(media: SimpleMedia) =
        ThumbnailImage(mediaContentRepository.getMediaThumbnail(media))

    /**
     * Uses the play icon both as the loading placeholder and as the overlay icon drawn over the
     * loaded thumbnail; apply returns the same ThumbnailImage.
     */
    private fun ThumbnailImage.asVideo() = apply {
        withPlaceholder(R.drawable.ic_play)
        withOverlay(R.color.transparentBlack_33, R.drawable.ic_play)
    }

    /**
     * Same decoration as video but with the given icon.
     */
    private fun ThumbnailImage.asFile(@DrawableRes iconResId: Int) = apply {
        withPlaceholder(iconResId)
        withOverlay(R.color.transparentBlack_33, iconResId)
    }
}
