/*
 * Splits the reactions bar into a view, which draws the model, plays a reaction animation and
 * lists who reacted, and a presenter, started with an element id, which gets reaction and recap
 * clicks.
 */
package com.m360.android.player.courseplayer.ui.reactions.bar

import com.m360.android.design.reactions.PlayerReactionsUiModel

interface ReactionsBarContract {
    interface View {
        fun setUiModel(uiModel: PlayerReactionsUiModel)

        fun animateReaction(type: PlayerReactionsUiModel.ReactionViewType)

        fun showReactedUsers(names: List<String>)
    }

    interface Presenter {
        fun start(elementId: String)

        /** Reacting again with the selected reaction takes it back. */
        fun onReactionClicked(type: PlayerReactionsUiModel.ReactionViewType, comment: String? = null)

        fun onRecapClicked()
    }
}
