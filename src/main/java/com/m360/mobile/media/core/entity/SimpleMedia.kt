package com.m360.mobile.media.core.entity

import com.m360.mobile.util.Id

/** What a thumbnail lookup needs to know about a media. */
data class SimpleMedia(
    val id: Id<Media>,
    val mediaType: MediaType,
)
