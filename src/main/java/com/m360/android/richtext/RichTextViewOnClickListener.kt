package com.m360.android.richtext

import javax.inject.Inject

class RichTextViewOnClickListener @Inject constructor()
