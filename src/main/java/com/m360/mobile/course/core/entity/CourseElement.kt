package com.m360.mobile.course.core.entity

import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.Id

sealed class CourseElement {
    /** The media shown with the element, if any. */
    abstract val mediaId: Id<Media>?

    enum class Type { SHEET, MEDIA, QUESTION, POLL, EXTERNAL_CONTENT }

    data class Sheet(val title: String?, val htmlBody: String?, override val mediaId: Id<Media>? = null) : CourseElement()

    /** description is rich text. */
    data class Question(val description: String?, override val mediaId: Id<Media>?) : CourseElement()
}
