package com.m360.android.design.forumhighlights

import com.m360.mobile.util.ui.Image

sealed class ForumHighlightsUiModel {
    object Loading : ForumHighlightsUiModel()

    /** The highlighted messages, the way to the whole forum and the account user's portrait. */
    data class Content(
        val highlights: List<ForumHighlightUiModel>,
        val seeMore: ForumHighlightsSeeMoreUiModel,
        val portrait: Image,
    ) : ForumHighlightsUiModel()
}

data class ForumHighlightUiModel(
    val authorName: String,
    val authorPortrait: Image,
    val authorJob: String?,
    val date: String?,
    val contentHtml: String,
    val isLiked: Boolean,
    val likeCount: Int,
    val isReplied: Boolean,
    val replyCount: Int,
)

/** Portraits of the authors taking part. */
data class ForumHighlightsSeeMoreUiModel(val portraits: List<Image>)
