package com.m360.android.design.list

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** Shown instead of a screen's content while it is empty or failed. */
class PlaceholderView(context: Context, attrs: AttributeSet?) : View(context, attrs)
