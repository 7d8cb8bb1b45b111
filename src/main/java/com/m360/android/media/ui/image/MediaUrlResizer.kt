/*
 * Builds the URL used to load an online image, adding a width parameter sized to the target view
 * so resizable content is fetched at display width. Non-resizable content keeps its URL unchanged.
 */
package com.m360.android.media.ui.image

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import android.widget.ImageView

import com.m360.mobile.media.core.entity.MediaContent

object MediaUrlResizer {

    fun getResizedUrl(onlineMediaContent: MediaContent.Online, imageView: ImageView): String {
        return if (!onlineMediaContent.resizable) {
            onlineMediaContent.url
        } else {
            getResizedUrl(onlineMediaContent.url, imageView)
        }
    }

    private fun getResizedUrl(imageUrl: String, imageView: ImageView): String {
        var size: Point? = Point(imageView.measuredWidth, imageView.measuredHeight)
        // A zero or negative dimension, for example 300x0 before layout, discards the whole
        // measurement.
        if (size!!.x <= 0 || size.y <= 0) {
            size = null
        }
        // Falls back to the screen size while the view is not measured yet
        if (size == null) {
            val context = imageView.context
            size = getScreenSize(context)
        }
        // Only the width is sent; for "a.jpg?x=1" and width 720 the result is "a.jpg?x=1&w=720".
        val separator = if (imageUrl.contains("?")) "&" else "?"
        return "$imageUrl${separator}w=${size.x}"
    }

    private fun getScreenSize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }
}
