package com.m360.android.media.ui.mediapreview.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.m360.android.R
import com.m360.android.media.ui.mediapreview.model.MediaPreview

/** A media's card: tapped, it opens the media; it tells when that is under way or failed. */
class MediaPreviewView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun setUiModel(preview: MediaPreview) {
        isEnabled = !preview.isLoading
        text = preview.error ?: context.getString(if (preview.isLoading) R.string.media_preview_opening else R.string.media_preview_open)
    }
}
