package com.m360.mobile.forum.core.entity

data class PostContent(
    val content: String,
    val mentions: List<Mention>,
) {
    /** The text as HTML: escaped, its line breaks kept. */
    val contentHtml: String
        get() = content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>")
}
