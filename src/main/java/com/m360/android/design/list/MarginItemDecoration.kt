/*
 * Item decoration that puts the same end margin, in pixels, after every item.
 */
package com.m360.android.design.list

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/** Space after each item. */
class MarginItemDecoration(resources: Resources, @DimenRes spacingEnd: Int) : RecyclerView.ItemDecoration() {
    /**
     * Resolved once to pixels at construction, so later configuration changes are not picked up.
     */
    private val end = resources.getDimensionPixelSize(spacingEnd)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the right edge gets space; the other offsets stay as RecyclerView passed them.
        outRect.right = end
    }
}
