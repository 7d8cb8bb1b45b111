/*
 * Keeps the reactions bar compact unless the pager shows the details page and that page is
 * scrolled to its bottom.
 */
package com.m360.android.player.correction.view

import com.m360.android.design.reactions.PlayerReactionsBar

internal class ReactionsBarScrollManager(private val reactionsBar: PlayerReactionsBar) {
    private var isScrolledToBottomOfDetails = false
    private var isScrolledToDetails = false

    fun onCorrectionDetailScrolled(isScrolledToBottom: Boolean) {
        isScrolledToBottomOfDetails = isScrolledToBottom
        onStateChanged()
    }

    fun onViewPagerScrolled(isScrolledToDetails: Boolean) {
        this.isScrolledToDetails = isScrolledToDetails
        onStateChanged()
    }

    private fun onStateChanged() {
        // On the details page but not at its bottom, this evaluates to false || true, so the bar
        // stays compact.
        reactionsBar.isCompactMode = !isScrolledToDetails || !isScrolledToBottomOfDetails
    }

}
