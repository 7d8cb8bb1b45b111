package com.m360.android.design.reactions

import android.os.Build
import android.view.View
import android.view.ViewGroup

fun ViewGroup.initPlayerReactionsBarScrollListener(onScroll: (Boolean) -> Unit) {
    // View.setOnScrollChangeListener needs API 23; on older devices nothing is registered and the
    // bar keeps its current mode.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val scrollListener = PlayerReactionsBarScrollListener(onScroll)
        setOnScrollChangeListener(scrollListener)
        // Re-evaluate the scroll state whenever the layout changes
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            scrollListener.onScrollChange(this, 0, 0, 0, 0)
        }
    }
}

/**
 * Switches the reactions bar between compact and full mode as the page scrolls.
 *
 * If the layout changes, the scroll state is re-evaluated:
 *    see the "addOnLayoutChangeListener" callback above.
 */
fun ViewGroup.initPlayerReactionsBarScrollListener(reactionsBar: PlayerReactionsBar) =
        this.initPlayerReactionsBarScrollListener { displayFullReactions -> reactionsBar.isCompactMode = !displayFullReactions }

/** Tells whether the view is scrolled to its bottom, where the full reactions are displayed. */
class PlayerReactionsBarScrollListener(private val onScroll: (Boolean) -> Unit) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) =
        onScroll(!v.canScrollVertically(1))
}
