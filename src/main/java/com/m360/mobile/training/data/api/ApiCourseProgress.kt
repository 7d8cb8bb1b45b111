package com.m360.mobile.training.data.api

import com.m360.mobile.training.core.entity.Progress
import kotlinx.serialization.Serializable

/** A learner's progress in a course as the API sends it; no field of it is read yet (Progress has none). */
@Serializable
class ApiCourseProgress

fun toTrainingProgress(progress: ApiCourseProgress?): Progress = Progress()
