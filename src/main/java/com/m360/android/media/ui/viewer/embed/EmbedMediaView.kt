package com.m360.android.media.ui.viewer.embed

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** Shows an embed media's frame (its HTML). */
class EmbedMediaView(context: Context, attrs: AttributeSet?) : WebView(context, attrs)
