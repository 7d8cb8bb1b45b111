/*
 * Correction body for a true/false element, holding only its boolean answer.
 */
package com.m360.android.player.courseelements.ui.truefalse.correction

import com.m360.android.player.correction.CorrectionContract

interface TrueFalseCorrectionContract {
    data class UiModel(val answer: Boolean) : CorrectionContract.BodyUiModel
}
