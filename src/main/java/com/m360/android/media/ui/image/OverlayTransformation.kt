/*
 * A Coil transformation that returns a mutable ARGB_8888 copy of the loaded bitmap with a
 * PlaceholderDrawable painted over it.
 */
package com.m360.android.media.ui.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import coil.size.Size
import coil.transform.Transformation

/** Tints the loaded image with the overlay color and draws the icon at its center. */
internal class OverlayTransformation(
    private val context: Context,
    @ColorRes private val overlayColorResId: Int,
    @DrawableRes private val overlayIconResId: Int,
) : Transformation {

    /**
     * Includes both resource ids, so Coil caches each pair of color and icon separately.
     */
    override val cacheKey = "${javaClass.name}-$overlayColorResId-$overlayIconResId"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // Copying gives a mutable bitmap to draw on and leaves the input bitmap unchanged.
        val output = input.copy(Bitmap.Config.ARGB_8888, true)
        PlaceholderDrawable(context, overlayIconResId, overlayColorResId).draw(Canvas(output))
        return output
    }
}
