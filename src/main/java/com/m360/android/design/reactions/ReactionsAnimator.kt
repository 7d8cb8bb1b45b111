/*
 * An item animator that turns a Boolean change payload into a compact-mode animation played on the
 * existing holder. recordPreLayoutInformation wraps that Boolean in a private
 * CompactModeItemHolderInfo. animateChange checks for that type and calls animateCompactMode on
 * reaction or recap holders. Any other change falls back to the default behaviour.
 */
package com.m360.android.design.reactions

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

internal class ReactionsAnimator : DefaultItemAnimator() {

    override fun recordPreLayoutInformation(state: RecyclerView.State, viewHolder: RecyclerView.ViewHolder, changeFlags: Int, payloads: MutableList<Any>): ItemHolderInfo {
        // The first Boolean payload is used. If no payload is a Boolean, the default pre-layout
        // info is recorded.
        val isCompactMode = payloads.find { it is Boolean }?.let { it as Boolean }
        return isCompactMode?.let { CompactModeItemHolderInfo(it) } ?: super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    override fun animateChange(oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder, preInfo: ItemHolderInfo, postInfo: ItemHolderInfo): Boolean {
        return (preInfo as? CompactModeItemHolderInfo)?.let { compactModeChange ->
            (newHolder as? PlayerReactionViewHolder)?.animateCompactMode(compactModeChange.isCompactMode)
            (newHolder as? PlayerReactionRecapViewHolder)?.animateCompactMode(compactModeChange.isCompactMode)
            // Returning true marks the change as handled here, so the default change animation is
            // skipped.
            true
        } ?: super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    // This forces the adapter to call onBind again when the viewHolder use a payload on notifyItemChange.
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder) = true

    /**
     * Returning true keeps the same ViewHolder for the old and new state, so the compact-mode
     * animation runs in place.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean = true

    private class CompactModeItemHolderInfo(val isCompactMode: Boolean) : ItemHolderInfo()
}
