/*
 * A reactions bar view that inflates its layout, shows the reactions in a list backed by
 * PlayerReactionsAdapter and overlays an animation layer for reacted users. Assigning uiModel
 * pushes its reactions into the adapter and scrolls to the selected one. Clicks in the adapter go
 * to onReactionClickListener. isCompactMode is kept only in the adapter, so the bar itself stores
 * no mode. triggerUserAnimation reads the current uiModel, so it has an effect only after a model
 * has been assigned.
 */
package com.m360.android.design.reactions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.m360.android.design.R
import com.m360.android.design.databinding.PlayerReactionsBarBinding
import com.m360.android.design.list.MarginItemDecoration
import com.m360.mobile.util.extensions.indexOfOrNull

class PlayerReactionsBar
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: PlayerReactionsBarBinding
    private val animator: ReactedUsersAnimator

    private val adapter: PlayerReactionsAdapter

    var onReactionClickListener: OnReactionClickListener? = null

    var uiModel: PlayerReactionsUiModel? = null
        set(value) {
            field = value
            bindUiModel(value)
        }

    init {
        binding = PlayerReactionsBarBinding.inflate(LayoutInflater.from(context), this)

        animator = ReactedUsersAnimator(resources, binding.animationLayout)

        // The lambdas read onReactionClickListener each time a click happens, so the listener can
        // be set or replaced after construction without rebuilding the adapter.
        adapter = PlayerReactionsAdapter(
                { onReactionClickListener?.onReactionClick(it) },
                { onReactionClickListener?.onReactionRecapClick() }
        )

        // Turning off clipping lets children draw past the bar's bounds and padding.
        clipChildren = false
        clipToPadding = false

        binding.reactionsView.adapter = adapter
        binding.reactionsView.addItemDecoration(MarginItemDecoration(resources, spacingEnd = R.dimen.player_reaction_spacing))
        // This animator turns compact-mode change payloads into in-place holder animations instead
        // of default change animations.
        binding.reactionsView.itemAnimator = ReactionsAnimator()

        setBackgroundColor(ContextCompat.getColor(context, R.color.minShaft))
    }

    // No backing field here: reads and writes go straight to the adapter, which decides how items
    // redraw.
    var isCompactMode: Boolean
        get() = adapter.isCompactMode
        set(value) {
            adapter.isCompactMode = value
        }

    private fun bindUiModel(uiModel: PlayerReactionsUiModel?) {
        adapter.setReactions(uiModel?.reactions)

        // With a null model, nothing scrolls.
        uiModel?.reactions?.indexOfOrNull { it.isSelected }?.also(binding.reactionsView::scrollToPosition)
    }

    fun triggerUserAnimation(reactionType: PlayerReactionsUiModel.ReactionViewType) {
        // Without a uiModel this call does nothing; the drawable for the animation comes from the
        // reaction type.
        uiModel?.let { animator.animate(it.reactedUsers, reactionType.drawableId) }
    }

    interface OnReactionClickListener {

        fun onReactionClick(clickedReaction: PlayerReactionsUiModel.ReactionUiModel)

        fun onReactionCommented(reactionType: PlayerReactionsUiModel.ReactionViewType, comment: String)

        fun onReactionCommentCancelled()

        fun onReactionRecapClick()

    }
}
