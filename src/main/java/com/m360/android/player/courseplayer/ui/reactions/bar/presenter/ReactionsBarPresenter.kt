/*
 * Loads and changes the reactions of one element and pushes them to the view. start keeps the
 * element id and loads the reactions; onReactionClicked sends a reaction and shows the list the
 * repository returns. onRecapClicked looks up the users in the last list shown. Each call runs in
 * the injected scope, and a failed load or reaction is reported and dropped, leaving the view as
 * it was.
 */
package com.m360.android.player.courseplayer.ui.reactions.bar.presenter

import com.m360.android.design.reactions.PlayerReactionsUiModel
import com.m360.android.player.courseplayer.ui.reactions.bar.ReactionsBarContract
import com.m360.mobile.reactions.core.boundary.ReactionRepository
import com.m360.mobile.reactions.core.entity.Reaction
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.reportFailure
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The reactions to an element: those the app knows how to show, with the portraits of who reacted. */
internal class ReactionsBarPresenter @Inject constructor(
    private val view: ReactionsBarContract.View,
    private val scope: CoroutineScope,
    private val reactionRepository: ReactionRepository,
    private val userRepository: UserRepository,
    private val userImageFactory: UserImageFactory,
) : ReactionsBarContract.Presenter {

    /**
     * Set by start; onReactionClicked before start throws, as the field is lateinit.
     */
    private lateinit var elementId: String
    /**
     * The list last shown; onRecapClicked reads it, so it stays empty until a load or reaction
     * succeeds.
     */
    private var reactions: List<Reaction> = emptyList()

    override fun start(elementId: String) {
        this.elementId = elementId
        scope.launch { reactionRepository.getReactions(elementId).reportFailure().getOrNull()?.let(::show) }
    }

    override fun onReactionClicked(type: PlayerReactionsUiModel.ReactionViewType, comment: String?) {
        scope.launch {
            val reactions = reactionRepository.react(elementId, type.name.lowercase(), comment).reportFailure().getOrNull()
                ?: return@launch
            show(reactions)
            // Animates only when some returned reaction is selected; a response with none selected
            // plays no animation.
            if (reactions.any { it.isSelected }) view.animateReaction(type)
        }
    }

    override fun onRecapClicked() {
        scope.launch {
            // User ids are merged into a set, so a user under several reactions is fetched once;
            // users that fail to load are left out of the names.
            val users = userRepository.getUsers(reactions.flatMap { it.userIds }.toSet())
            view.showReactedUsers(users.values.mapNotNull { it.getOrNull()?.name })
        }
    }

    /**
     * A reaction whose type matches no enum entry by name, ignoring case, is dropped from the bar,
     * yet its users still appear among the portraits, each user once.
     */
    private fun show(reactions: List<Reaction>) {
        this.reactions = reactions
        view.setUiModel(
            PlayerReactionsUiModel(
                reactions = reactions.mapNotNull { reaction ->
                    PlayerReactionsUiModel.ReactionViewType.entries.find { it.name.equals(reaction.type, ignoreCase = true) }
                        ?.let { PlayerReactionsUiModel.ReactionUiModel(it, reaction.userIds.size, reaction.isSelected) }
                },
                reactedUsers = reactions.flatMap { it.userIds }.distinct().map(userImageFactory::getPortrait),
            )
        )
    }
}
