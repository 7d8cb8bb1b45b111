package com.m360.android.design

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.Button

/** A button that ignores a click coming too soon after the previous one. */
class NoMultiClickButton(context: Context, attrs: AttributeSet?) : Button(context, attrs) {
    private var lastClickTime = 0L

    override fun performClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_CLICK_INTERVAL) return false
        lastClickTime = now
        return super.performClick()
    }

    private companion object {
        const val MIN_CLICK_INTERVAL = 1_000L
    }
}
