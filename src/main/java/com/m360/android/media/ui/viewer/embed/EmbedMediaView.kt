package com.m360.android.media.ui.viewer.embed

import android.content.Context
import android.util.AttributeSet
import android.view.View

class EmbedMediaView(context: Context, attrs: AttributeSet?) : View(context, attrs)
