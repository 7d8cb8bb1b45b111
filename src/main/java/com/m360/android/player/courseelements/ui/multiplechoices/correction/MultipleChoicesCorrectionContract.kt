/*
 * Holds the texts of the right choices of a multiple choices question.
 */
package com.m360.android.player.courseelements.ui.multiplechoices.correction

import com.m360.android.player.correction.CorrectionContract

interface MultipleChoicesCorrectionContract {
    data class UiModel(val rightChoices: List<String>) : CorrectionContract.BodyUiModel
}
