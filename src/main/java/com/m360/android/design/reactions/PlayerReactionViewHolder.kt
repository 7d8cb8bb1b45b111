/*
 * View holders for the reactions bar: one per reaction and one for their total, both reading views
 * with ids reactionIcon and reactionCount. Each hides its count in compact mode, at once when
 * bound or by fading through animateShown.
 */
package com.m360.android.design.reactions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.design.R

/** A reaction: its icon, and its count unless compact. */
internal class PlayerReactionViewHolder(
    view: View,
    onClick: (PlayerReactionsUiModel.ReactionUiModel) -> Unit,
) : RecyclerView.ViewHolder(view) {
    private val icon: ImageView = view.findViewById(R.id.reactionIcon)
    private val count: TextView = view.findViewById(R.id.reactionCount)
    /**
     * The last bound reaction, read when the item is clicked; before the first bind it is null and
     * a click does nothing.
     */
    private var reaction: PlayerReactionsUiModel.ReactionUiModel? = null

    init {
        // The listener is set once and reads the field, so a recycled holder reports the reaction
        // it currently shows.
        view.setOnClickListener { reaction?.let(onClick) }
    }

    fun bind(reaction: PlayerReactionsUiModel.ReactionUiModel, isCompactMode: Boolean) {
        this.reaction = reaction
        icon.setImageResource(reaction.type.drawableId)
        // The selected state is set on the whole item, not only on the icon.
        itemView.isSelected = reaction.isSelected
        count.text = reaction.count.toString()
        count.isVisible = !isCompactMode
    }

    fun animateCompactMode(isCompactMode: Boolean) = count.animateShown(!isCompactMode)
}

/** The total of the reactions. */
internal class PlayerReactionRecapViewHolder(view: View, onClick: () -> Unit) : RecyclerView.ViewHolder(view) {
    private val count: TextView = view.findViewById(R.id.reactionCount)

    init {
        // The recap's icon is set once here, since its item has no reaction type.
        view.findViewById<ImageView>(R.id.reactionIcon).setImageResource(R.drawable.reaction_recap)
        view.setOnClickListener { onClick() }
    }

    fun bind(total: Int, isCompactMode: Boolean) {
        count.text = total.toString()
        count.isVisible = !isCompactMode
    }

    fun animateCompactMode(isCompactMode: Boolean) = count.animateShown(!isCompactMode)
}

private fun View.animateShown(shown: Boolean) {
    // The view is shown before fading so a fade-in from GONE can be seen; once alpha ends,
    // visibility is set to the target, so a hidden count ends GONE and takes no space.
    isVisible = true
    animate().alpha(if (shown) 1f else 0f).withEndAction { isVisible = shown }
}
