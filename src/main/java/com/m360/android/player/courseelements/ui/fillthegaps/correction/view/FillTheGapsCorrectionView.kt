/*
 * Shows one numbered line per gap, with its accepted solutions joined by slashes. For example,
 * [["cat","kitten"],["dog"]] gives "1. cat / kitten" and "2. dog".
 */
package com.m360.android.player.courseelements.ui.fillthegaps.correction.view

import android.content.Context
import com.m360.android.player.correction.view.CorrectionBodyView
import com.m360.android.player.courseelements.ui.fillthegaps.correction.FillTheGapsCorrectionContract

internal class FillTheGapsCorrectionView(context: Context) : CorrectionBodyView(context) {
    fun setUiModel(uiModel: FillTheGapsCorrectionContract.UiModel) = setLines(uiModel.gapSolutions.mapIndexed { index, solutions -> "${index + 1}. ${solutions.joinToString(" / ")}" })
}
