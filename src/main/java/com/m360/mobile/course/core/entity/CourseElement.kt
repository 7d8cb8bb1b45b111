package com.m360.mobile.course.core.entity

sealed class CourseElement {
    enum class Type { SHEET, MEDIA, QUESTION, POLL, EXTERNAL_CONTENT }

    data class Sheet(val title: String?, val htmlBody: String?) : CourseElement()
}
