package com.m360.android.richtext

import android.text.method.LinkMovementMethod
import javax.inject.Inject

/** Opens the links a rich text view shows when they are tapped. */
class RichTextViewOnClickListener @Inject constructor() : LinkMovementMethod(), RichTextView.OnClickListener
