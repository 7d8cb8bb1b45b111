/*
 * Turns HTML into styled text in compact mode and trims trailing whitespace.
 */
package com.m360.android.richtext

import android.text.Html
import javax.inject.Inject

class RichTextUiModelMapper @Inject constructor() {
    fun map(html: String): RichText = RichText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT).trimEnd())
}
