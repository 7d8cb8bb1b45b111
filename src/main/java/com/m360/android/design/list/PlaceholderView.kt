package com.m360.android.design.list

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** Shown instead of a screen's content while it is empty or failed. */
class PlaceholderView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun setUiModel(uiModel: PlaceholderViewUiModel) {
        text = "${uiModel.title}\n${uiModel.text}"
    }
}
