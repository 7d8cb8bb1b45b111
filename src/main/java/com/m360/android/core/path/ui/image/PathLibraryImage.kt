/*
 * Shows a path's library image as an unscaled, centered icon on the path background colour,
 * loading it through loadOfflinable from the local file or the library URL. The mutable mode,
 * HORIZONTAL unless changed, sets both the requested icon size and the bottom padding, so it must
 * be set before showInto is called. Only the bottom padding of the view is changed; left, top and
 * right padding are kept.
 */
package com.m360.android.core.path.ui.image

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.m360.android.core.R
import com.m360.android.design.training.TrainingViewHolder
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.loadOfflinable
import java.io.File

data class PathLibraryImage(
    private val libraryUrl: String,
    private val localFile: File?
) : Image {
    /**
     * Declared outside the constructor, so mode takes no part in the data class's equals, hashCode
     * or copy.
     */
    var mode: TrainingViewHolder.Mode = TrainingViewHolder.Mode.HORIZONTAL

    override fun showInto(imageView: ImageView) {
        // CENTER does no scaling, so the visible icon size comes only from the size requested in
        // the load block.
        imageView.scaleType = ImageView.ScaleType.CENTER
        imageView.loadOfflinable(localFile, libraryUrl) {
            size(getIconSize(imageView))
        }
        imageView.setBackgroundColor(
            ContextCompat.getColor(
                imageView.context,
                R.color.path_background
            )
        )
        // Overwrites the bottom padding on every call, for example setting it to path_padding_big
        // in BIG mode and to 0 in HORIZONTAL mode, which clears any earlier value.
        imageView.setPadding(
            imageView.paddingLeft,
            imageView.paddingTop,
            imageView.paddingRight,
            getIconPaddingBottom(imageView)
        )
    }

    /**
     * This is an exhaustive when with no else branch, so adding a Mode value requires a case here
     * and in getIconSize.
     */
    private fun getIconPaddingBottom(imageView: ImageView) = when (mode) {
        TrainingViewHolder.Mode.BIG,
        TrainingViewHolder.Mode.BIG_LIST -> imageView.resources.getDimensionPixelSize(R.dimen.path_padding_big)
        TrainingViewHolder.Mode.CHALLENGE,
        TrainingViewHolder.Mode.HORIZONTAL,
        TrainingViewHolder.Mode.HORIZONTAL_LITE -> 0
        TrainingViewHolder.Mode.SMALL,
        TrainingViewHolder.Mode.MEDIUM -> imageView.resources.getDimensionPixelSize(R.dimen.path_padding_small)
    }

    /**
     * Only BIG and BIG_LIST get path_size_big; every other mode gets path_size_small.
     */
    private fun getIconSize(imageView: ImageView) = when (mode) {
        TrainingViewHolder.Mode.BIG,
        TrainingViewHolder.Mode.BIG_LIST -> imageView.resources.getDimensionPixelSize(R.dimen.path_size_big)
        TrainingViewHolder.Mode.SMALL,
        TrainingViewHolder.Mode.MEDIUM,
        TrainingViewHolder.Mode.CHALLENGE,
        TrainingViewHolder.Mode.HORIZONTAL,
        TrainingViewHolder.Mode.HORIZONTAL_LITE -> imageView.resources.getDimensionPixelSize(R.dimen.path_size_small)
    }
}
