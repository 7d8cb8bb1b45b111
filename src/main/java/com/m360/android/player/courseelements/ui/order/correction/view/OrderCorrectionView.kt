/*
 * Numbers the items from one in their correct order, one line each. For example, ["b","a"] gives
 * "1. b" and "2. a".
 */
package com.m360.android.player.courseelements.ui.order.correction.view

import android.content.Context
import com.m360.android.player.correction.view.CorrectionBodyView
import com.m360.android.player.courseelements.ui.order.correction.OrderCorrectionContract

internal class OrderCorrectionView(context: Context) : CorrectionBodyView(context) {
    fun setUiModel(uiModel: OrderCorrectionContract.UiModel) = setLines(uiModel.items.mapIndexed { index, item -> "${index + 1}. $item" })
}
