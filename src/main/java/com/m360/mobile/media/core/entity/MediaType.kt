/*
 * Lists the media kinds; NetworkMediaRepository matches the backend's type string to these names
 * ignoring case.
 */
package com.m360.mobile.media.core.entity

enum class MediaType {
    Image, Video, Youtube, Dailymotion, Vimeo, Scorm, Word, Attachment, Pdf, Slideshare, Embed, Slideshow, Excel,
    Flash, Googledoc;

    /** Hosted and streamed videos count as videos. */
    val isVideoOrImage: Boolean
        get() = this == Image || this == Video || this == Youtube || this == Dailymotion || this == Vimeo
}
