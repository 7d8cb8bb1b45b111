package com.m360.android.player.courseelements.ui.decription.view

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.m360.android.media.ui.mediapreview.model.MediaPreview
import com.m360.android.media.ui.mediapreview.view.MediaPreviewView
import com.m360.android.media.ui.viewer.embed.EmbedMediaView
import com.m360.mobile.util.ui.Image
import com.m360.mobile.util.ui.setImage

/** An element's media: the thumbnail of an image or video, or an embed's frame (with its container), and its card. */
fun showMedia(image: Image?, frame: String?, preview: MediaPreview?, imageView: ImageView, embedView: EmbedMediaView, previewView: MediaPreviewView) {
    imageView.isVisible = image != null
    imageView.setImage(image)
    (embedView.parent as View).isVisible = frame != null
    frame?.let { embedView.loadData(it, "text/html", "utf-8") }
    previewView.isVisible = preview != null
    preview?.let(previewView::setUiModel)
}
