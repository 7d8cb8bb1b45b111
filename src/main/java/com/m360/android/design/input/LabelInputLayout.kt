package com.m360.android.design.input

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Holds an input with its label. */
class LabelInputLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
