/*
 * Boundary for loading a question's correction, or a Throwable, by question id.
 */
package com.m360.mobile.course.core.boundary

import com.m360.mobile.course.core.entity.Correction
import com.m360.mobile.util.Either

interface CorrectionRepository {
    suspend fun getCorrection(questionId: String): Either<Correction, Throwable>
}
