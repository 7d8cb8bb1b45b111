/*
 * Shows a path image in an ImageView: center-crop scaling, then loadOfflinable with the local
 * file, which may be null, and the URL.
 */
package com.m360.android.core.path.ui.image

import android.widget.ImageView
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.loadOfflinable
import java.io.File

/** A path's own image, filling the view. */
data class PathImage(
    private val url: String,
    private val localFile: File?,
) : Image {
    override fun showInto(imageView: ImageView) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.loadOfflinable(localFile, url)
    }
}
