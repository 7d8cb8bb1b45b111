package com.m360.mobile.attempt.core.entity

import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.course.core.entity.CourseElementSummary
import com.m360.mobile.util.Id

/** A learner's run through a course: elements is null when it plays the course's own list. */
data class Attempt(
    val id: Id<Attempt>,
    val elements: List<CourseElementSummary>?,
    val lastPlayedElementId: Id<CourseElement>?,
    val answers: List<Answer>,
    val finished: Boolean,
) {
    class Result

    data class Answer(val courseElementId: Id<CourseElement>)
}
