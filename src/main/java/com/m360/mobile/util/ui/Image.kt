package com.m360.mobile.util.ui

import android.widget.ImageView
import coil.load
import coil.request.ImageRequest
import java.io.File

interface Image {
    fun showInto(imageView: ImageView)
}

/** Shows image, or clears the view when it is null. */
fun ImageView.setImage(image: Image?) {
    if (image == null) setImageDrawable(null) else image.showInto(this)
}

/** Loads the offline copy when it exists, else the url. */
fun ImageView.loadOfflinable(localFile: File?, url: String, builder: ImageRequest.Builder.() -> Unit = {}) {
    load(localFile?.takeIf(File::exists) ?: url, builder = builder)
}
