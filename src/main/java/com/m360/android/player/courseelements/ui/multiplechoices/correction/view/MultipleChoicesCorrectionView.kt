/*
 * Shows each right choice as its own unnumbered line of a correction body, in the model's order.
 */
package com.m360.android.player.courseelements.ui.multiplechoices.correction.view

import android.content.Context
import com.m360.android.player.correction.view.CorrectionBodyView
import com.m360.android.player.courseelements.ui.multiplechoices.correction.MultipleChoicesCorrectionContract

internal class MultipleChoicesCorrectionView(context: Context) : CorrectionBodyView(context) {
    fun setUiModel(uiModel: MultipleChoicesCorrectionContract.UiModel) = setLines(uiModel.rightChoices)
}
