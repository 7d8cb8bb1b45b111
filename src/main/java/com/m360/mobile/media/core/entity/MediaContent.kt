package com.m360.mobile.media.core.entity

/** Where an image is read from: online, and/or a local file (which may not exist yet). */
data class MediaContent(
    val online: Online?,
    val local: Local?,
) {
    /** resizable: the server accepts a width parameter on url. */
    data class Online(val url: String, val resizable: Boolean)

    data class Local(val filePath: String)
}
