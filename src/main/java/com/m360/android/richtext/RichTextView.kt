package com.m360.android.richtext

import android.content.Context
import android.text.method.MovementMethod
import android.util.AttributeSet
import android.widget.TextView

class RichTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    /** Handles taps on a rich text's links. */
    interface OnClickListener : MovementMethod
}
