/*
 * Holds, for each gap in order, every text accepted as that gap's solution.
 */
package com.m360.android.player.courseelements.ui.fillthegaps.correction

import com.m360.android.player.correction.CorrectionContract

interface FillTheGapsCorrectionContract {
    data class UiModel(val gapSolutions: List<List<String>>) : CorrectionContract.BodyUiModel
}
