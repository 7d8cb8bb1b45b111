/*
 * Represents the course screen's state as exactly one of three cases: loading, an error wrapping
 * its display model, or content carrying the optional attempt id, the attempt context and the
 * course display model.
 */
package com.m360.mobile.player.course.ui

import com.m360.mobile.attempt.core.entity.Attempt
import com.m360.mobile.attempt.core.entity.AttemptContext
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.design.ModuleUiModel
import com.m360.mobile.util.Id

sealed class CourseUiModel {
    object Loading : CourseUiModel()

    data class Error(val error: ErrorUiModel) : CourseUiModel()

    data class Content(
            val attemptId: Id<Attempt>?,
            val attemptContext: AttemptContext,
            val course: ModuleUiModel.Course
    ) : CourseUiModel()
}
