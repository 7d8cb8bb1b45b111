/*
 * Draws an optional solid background color over the whole canvas, then a drawable resource
 * centered at the fixed media preview icon size.
 */
package com.m360.android.media.ui.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.m360.android.media.ui.R

internal class PlaceholderDrawable(
    private val context: Context,
    @DrawableRes private val placeholderResId: Int,
    @ColorRes private val backgroundColorResId: Int? = null,
) : Drawable() {

    /**
     * Resources are resolved on every draw.
     */
    override fun draw(canvas: Canvas) {
        backgroundColorResId?.let { colorResId ->
            canvas.drawColor(
                ContextCompat.getColor(context, colorResId),
            )
        }
        ContextCompat.getDrawable(context, placeholderResId)?.let {
            val size = context.resources.getDimensionPixelSize(R.dimen.media_preview_icon_size)
            // Centering uses the canvas size: a 200 px wide canvas with a 48 px icon gives x =
            // (200 - 48) / 2 = 76.
            val positionX = (canvas.width - size) / 2
            val positionY = (canvas.height - size) / 2
            it.setBounds(positionX, positionY, positionX + size, positionY + size)
            it.draw(canvas)
        }
    }

    /**
     * Alpha and color filter requests have no effect on this drawable.
     */
    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    /**
     * Translucent because, without a background color, only the icon area is painted.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
