/*
 * Carries the lines of text that an area correction's body shows, as a body model the correction
 * screen accepts.
 */
package com.m360.android.player.courseelements.ui.area.correction

import com.m360.android.player.correction.CorrectionContract

interface AreaCorrectionContract {
    data class UiModel(val areas: List<String>) : CorrectionContract.BodyUiModel
}
