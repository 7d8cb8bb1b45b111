package com.m360.android.design

import android.view.View
import com.google.android.material.color.MaterialColors
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/** The app's colours: the bar in the theme's primary colour, its action in the colour read on it. */
fun Snackbar.initTheme(): Snackbar = apply {
    setBackgroundTint(MaterialColors.getColor(view, androidx.appcompat.R.attr.colorPrimary, 0xFF202020.toInt()))
    setActionTextColor(MaterialColors.getColor(view, com.google.android.material.R.attr.colorOnPrimary, 0xFFFFFFFF.toInt()))
}

/** Keeps the snackbar from being swiped away, e.g. when its action is the only way forward. */
fun Snackbar.disableSwipe(): Snackbar = setBehavior(object : BaseTransientBottomBar.Behavior() {
    override fun canSwipeDismissView(child: View) = false
})
