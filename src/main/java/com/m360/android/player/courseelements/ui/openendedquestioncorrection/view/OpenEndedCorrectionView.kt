/*
 * Shows a single fixed line from resources in place of an answer, because the open-ended model
 * carries no data to display.
 */
package com.m360.android.player.courseelements.ui.openendedquestioncorrection.view

import android.content.Context
import com.m360.android.player.R
import com.m360.android.player.correction.view.CorrectionBodyView
import com.m360.android.player.courseelements.ui.openendedquestioncorrection.OpenEndedCorrectionContract

internal class OpenEndedCorrectionView(context: Context) : CorrectionBodyView(context) {
    fun setUiModel(@Suppress("UNUSED_PARAMETER") uiModel: OpenEndedCorrectionContract.UiModel) =
        setLines(listOf(context.getString(R.string.correction_open_ended)))
}
