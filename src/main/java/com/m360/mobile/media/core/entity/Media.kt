package com.m360.mobile.media.core.entity

import com.m360.mobile.util.Id

/** self is the media's own content (e.g. the frame of an embed). */
data class Media(
    val id: Id<Media>,
    val mediaType: MediaType,
    val self: String?,
) {
    fun toSimpleMedia(): SimpleMedia = SimpleMedia(id, mediaType)
}
