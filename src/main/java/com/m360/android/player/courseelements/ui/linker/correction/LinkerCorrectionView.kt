/*
 * Shows each correct link as its own line of a correction body, in the model's order.
 */
package com.m360.android.player.courseelements.ui.linker.correction

import android.content.Context
import com.m360.android.player.correction.view.CorrectionBodyView

internal class LinkerCorrectionView(context: Context) : CorrectionBodyView(context) {
    fun setUiModel(uiModel: LinkerCorrectionUiModel) = setLines(uiModel.links)
}
