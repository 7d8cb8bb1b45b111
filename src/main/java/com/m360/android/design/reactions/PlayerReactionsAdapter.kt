/*
 * RecyclerView adapter showing each reaction in list order followed by one recap item with the sum
 * of their counts. Both item kinds inflate the same player_reaction_item layout and differ only by
 * view type. Changing isCompactMode notifies every item with the new mode as payload, and the
 * payload bind then skips the rebind once the list has been laid out.
 */
package com.m360.android.design.reactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.design.R

/** One item per reaction, then the recap of all of them. */
internal class PlayerReactionsAdapter(
    private val onReactionClick: (PlayerReactionsUiModel.ReactionUiModel) -> Unit,
    private val onRecapClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Never null: setReactions turns null into an empty list.
     */
    private var reactions: List<PlayerReactionsUiModel.ReactionUiModel> = emptyList()
    private var recyclerView: RecyclerView? = null

    /** A change is notified with the new mode as payload, which ReactionsAnimator animates. */
    var isCompactMode = false
        set(value) {
            // Setting the current mode again notifies nothing.
            if (field == value) return
            field = value
            notifyItemRangeChanged(0, itemCount, value)
        }

    fun setReactions(reactions: List<PlayerReactionsUiModel.ReactionUiModel>?) {
        this.reactions = reactions.orEmpty()
        // Every set rebinds the whole list, without diffing.
        notifyDataSetChanged()
    }

    /**
     * The recap is added only when there is at least one reaction: 3 reactions give 4 items, and
     * none gives 0 rather than a lone recap of 0.
     */
    override fun getItemCount() = if (reactions.isEmpty()) 0 else reactions.size + 1

    /**
     * Positions 0 to size - 1 are reactions; position size is the recap.
     */
    override fun getItemViewType(position: Int) = if (position < reactions.size) REACTION else RECAP

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.player_reaction_item, parent, false)
        return if (viewType == REACTION) PlayerReactionViewHolder(view, onReactionClick) else PlayerReactionRecapViewHolder(view, onRecapClick)
    }

    /**
     * The recap's total is recomputed on each bind: counts 2, 5 and 0 show 7.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlayerReactionViewHolder -> holder.bind(reactions[position], isCompactMode)
            is PlayerReactionRecapViewHolder -> holder.bind(reactions.sumOf { it.count }, isCompactMode)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Kept so the payload bind can check whether the list has been laid out.
        this.recyclerView = recyclerView
    }

    /**
     * An empty payload list or a non-Boolean payload also takes the full bind, which sets the
     * count's visibility without animation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A mode change alone is left to the item animator, which runs only once the list has been laid out
        if (payloads.none { it is Boolean } || recyclerView?.isLaidOut != true) onBindViewHolder(holder, position)
    }

    private companion object {
        /**
         * View type ids returned by getItemViewType and checked in onCreateViewHolder.
         */
        const val REACTION = 0
        const val RECAP = 1
    }
}
