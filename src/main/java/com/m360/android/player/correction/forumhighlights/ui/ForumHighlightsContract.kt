/*
 * The highlights presenter is started with an element's id and gives its view one forum highlights
 * model to render.
 */
package com.m360.android.player.correction.forumhighlights.ui

import com.m360.android.design.forumhighlights.ForumHighlightsUiModel

interface ForumHighlightsContract {
    interface View {
        fun setForumHighlights(uiModel: ForumHighlightsUiModel)
    }

    interface Presenter {
        fun start(elementId: String)
    }
}
