/*
 * Shows a true/false correction as a single line in the shared correction body view: answer true
 * gives the correction_true string, false gives correction_false.
 */
package com.m360.android.player.courseelements.ui.truefalse.correction.view

import android.content.Context
import com.m360.android.player.R
import com.m360.android.player.correction.view.CorrectionBodyView
import com.m360.android.player.courseelements.ui.truefalse.correction.TrueFalseCorrectionContract

internal class TrueFalseCorrectionView(context: Context) : CorrectionBodyView(context) {
    fun setUiModel(uiModel: TrueFalseCorrectionContract.UiModel) =
        setLines(listOf(context.getString(if (uiModel.answer) R.string.correction_true else R.string.correction_false)))
}
