/*
 * Holds an order question's items, as texts, in their correct order.
 */
package com.m360.android.player.courseelements.ui.order.correction

import com.m360.android.player.correction.CorrectionContract

interface OrderCorrectionContract {
    data class UiModel(val items: List<String>) : CorrectionContract.BodyUiModel
}
