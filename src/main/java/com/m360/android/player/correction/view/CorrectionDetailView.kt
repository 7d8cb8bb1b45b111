/*
 * Lets a correction body view accept a next-button listener and expose its scrolling container.
 */
package com.m360.android.player.correction.view

import android.view.View
import android.view.ViewGroup

internal interface CorrectionDetailView {
    fun setNextClickListener(listener: View.OnClickListener?)

    val scrollingView: ViewGroup?
}
