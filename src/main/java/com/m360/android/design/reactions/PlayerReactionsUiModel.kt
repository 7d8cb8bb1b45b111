package com.m360.android.design.reactions

import androidx.annotation.DrawableRes
import com.m360.android.design.R
import com.m360.mobile.util.ui.Image

/** The reactions to an element and the portraits of the users who reacted. */
data class PlayerReactionsUiModel(
    val reactions: List<ReactionUiModel>,
    val reactedUsers: List<Image>,
) {
    data class ReactionUiModel(val type: ReactionViewType, val count: Int, val isSelected: Boolean)

    enum class ReactionViewType(@DrawableRes val drawableId: Int) {
        LIKE(R.drawable.reaction_like),
        LOVE(R.drawable.reaction_love),
        INSIGHTFUL(R.drawable.reaction_insightful),
    }
}
