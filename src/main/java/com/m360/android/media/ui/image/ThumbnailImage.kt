/*
 * Loads a media thumbnail into an ImageView through loadOfflinable, passing the local file when
 * one exists and the online URL resized to the view. Placeholder and overlay settings are set with
 * the chained with methods before showInto is called. Those settings are body properties, so
 * data-class equality and copy only consider mediaContent.
 */
package com.m360.android.media.ui.image

import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.m360.mobile.media.core.entity.MediaContent
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.loadOfflinable

import java.io.File

internal data class ThumbnailImage(val mediaContent: MediaContent) : Image {

    var placeholderResId: Int? = null
    var overlayColorResId: Int? = null
    var overlayIconResId: Int? = null

    fun withPlaceholder(@DrawableRes resId: Int) = apply {
        placeholderResId = resId
    }

    /**
     * Sets color and icon together, so the overlay icon is non-null whenever the overlay color is.
     */
    fun withOverlay(@ColorRes colorResId: Int, @DrawableRes iconResId: Int) = apply {
        overlayColorResId = colorResId
        overlayIconResId = iconResId
    }

    override fun showInto(imageView: ImageView) {
        // Requires online content; a null online part makes the !! throw before loading starts.
        val url = MediaUrlResizer.getResizedUrl(mediaContent.online!!, imageView)
        imageView.loadOfflinable(
            mediaContent.local?.let { File(it.filePath) },
            url,
        ) {
            // The same icon drawable, with the overlay color as background, serves as both the
            // loading placeholder and the error image.
            placeholderResId?.let {
                placeholder(
                    PlaceholderDrawable(
                        imageView.context,
                        it,
                        overlayColorResId,
                    )
                )
                    .error(
                        PlaceholderDrawable(
                            imageView.context,
                            it,
                            overlayColorResId,
                        )
                    )
            }
            // The overlay transformation is added only when an overlay color was set, and it
            // relies on withOverlay having set the icon as well.
            overlayColorResId?.let {
                transformations(
                    OverlayTransformation(
                        context = imageView.context,
                        overlayColorResId = it,
                        overlayIconResId = overlayIconResId!!,
                    )
                )
            }
        }
    }
}
