/*
 * Shows a media tile that has no image to load. With no icon it only sets the view's background
 * color; with an icon it sets a PlaceholderDrawable that paints the color and centers the icon.
 */
package com.m360.android.media.ui.image

import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.m360.mobile.util.ui.Image

class NoImageThumbnailImage(
    private val backgroundColorResId: Int,
    @DrawableRes private val iconResId: Int? = null,
) : Image {

    override fun showInto(imageView: ImageView) {
        // Setting the background leaves any image drawable already on the view in place.
        if (iconResId == null) {
            imageView.setBackgroundColor(
                ContextCompat.getColor(
                    imageView.context,
                    backgroundColorResId,
                )
            )
        } else {
            imageView.setImageDrawable(
                PlaceholderDrawable(
                    imageView.context,
                    iconResId,
                    backgroundColorResId,
                )
            )
        }
    }
}
