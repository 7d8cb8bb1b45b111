package com.m360.android.media.ui.mediapreview.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class MediaPreviewView(context: Context, attrs: AttributeSet?) : View(context, attrs)
