/*
 * Device storage of corrections by question id; get gives null when none is stored.
 */
package com.m360.mobile.course.data.database

import com.m360.mobile.course.core.entity.Correction

interface CorrectionDao {
    fun get(questionId: String): Correction?

    fun insert(questionId: String, correction: Correction)
}
