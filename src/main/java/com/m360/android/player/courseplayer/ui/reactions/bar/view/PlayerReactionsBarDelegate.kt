/*
 * Adapts a reactions bar widget to the reactions view contract and back. attach stores the bar and
 * the presenter and registers this object as the bar's click listener. Models and animations from
 * the presenter go straight to the bar; clicks, comments and recap taps go to the presenter. Each
 * member that touches the bar or the presenter needs attach to have run, as both fields are
 * lateinit.
 */
package com.m360.android.player.courseplayer.ui.reactions.bar.view

import androidx.appcompat.app.AlertDialog
import com.m360.android.design.reactions.PlayerReactionsBar
import com.m360.android.design.reactions.PlayerReactionsUiModel
import com.m360.android.player.courseplayer.ui.reactions.bar.ReactionsBarContract
import com.m360.android.util.di.FragmentScoped
import javax.inject.Inject

/** Shows the reactions presenter's models in the bar and hands the bar's clicks to the presenter. */
@FragmentScoped
class PlayerReactionsBarDelegate @Inject constructor() : ReactionsBarContract.View, PlayerReactionsBar.OnReactionClickListener {

    private lateinit var reactionsBar: PlayerReactionsBar
    private lateinit var presenter: ReactionsBarContract.Presenter

    fun attach(reactionsBar: PlayerReactionsBar, presenter: ReactionsBarContract.Presenter) {
        this.reactionsBar = reactionsBar
        this.presenter = presenter
        reactionsBar.onReactionClickListener = this
    }

    override fun setUiModel(uiModel: PlayerReactionsUiModel) {
        reactionsBar.uiModel = uiModel
    }

    override fun animateReaction(type: PlayerReactionsUiModel.ReactionViewType) = reactionsBar.triggerUserAnimation(type)

    override fun showReactedUsers(names: List<String>) {
        // Lists the names in a plain dialog with no item click handling.
        AlertDialog.Builder(reactionsBar.context).setItems(names.toTypedArray(), null).show()
    }

    /**
     * A plain click sends no comment, so the presenter gets the default null.
     */
    override fun onReactionClick(clickedReaction: PlayerReactionsUiModel.ReactionUiModel) =
        presenter.onReactionClicked(clickedReaction.type)

    override fun onReactionCommented(reactionType: PlayerReactionsUiModel.ReactionViewType, comment: String) =
        presenter.onReactionClicked(reactionType, comment)

    // Nothing was sent for a comment given up
    override fun onReactionCommentCancelled() = Unit

    override fun onReactionRecapClick() = presenter.onRecapClicked()
}
