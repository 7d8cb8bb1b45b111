/*
 * Shows an area correction's body by handing the strings of its UiModel to the shared correction
 * body view.
 */
package com.m360.android.player.courseelements.ui.area.correction.view

import android.content.Context
import com.m360.android.player.correction.view.CorrectionBodyView
import com.m360.android.player.courseelements.ui.area.correction.AreaCorrectionContract

internal class AreaCorrectionView(context: Context) : CorrectionBodyView(context) {
    /**
     * The areas list goes to setLines as it is, in its own order and with nothing filtered out.
     */
    fun setUiModel(uiModel: AreaCorrectionContract.UiModel) = setLines(uiModel.areas)
}
