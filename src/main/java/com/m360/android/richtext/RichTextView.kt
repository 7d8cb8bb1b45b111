package com.m360.android.richtext

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class RichTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
