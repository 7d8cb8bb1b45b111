package com.m360.android.richtext

/** A rich text ready to show: its HTML read into styled text. */
data class RichText(val text: CharSequence)
