/*
 * Vertical LinearLayout that rebuilds all its children on each setUiModel call: a spinner while
 * loading, or one inflated message row per highlight followed by a see-more row. That row shows
 * the model's portrait, a weighted label, then the participants' portraits, and forwards its click
 * to clickListener.
 */
package com.m360.android.design.forumhighlights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.m360.android.design.R
import com.m360.android.design.databinding.ViewForumHighlightedMessageBinding
import com.m360.mobile.util.ui.Image

/** Highlighted messages of a forum, then a row opening the whole forum. */
class ForumHighlightsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface ClickListener {
        fun onSeeMoreClick()
    }

    /**
     * Read only when the see-more row is clicked, so it can be set before or after the model;
     * while null, clicks do nothing.
     */
    var clickListener: ClickListener? = null

    init {
        orientation = VERTICAL
    }

    fun setUiModel(uiModel: ForumHighlightsUiModel) {
        // Children are cleared first, so repeated calls replace the content rather than append to
        // it.
        removeAllViews()
        when (uiModel) {
            ForumHighlightsUiModel.Loading -> addView(ProgressBar(context))
            is ForumHighlightsUiModel.Content -> {
                val inflater = LayoutInflater.from(context)
                // attachToParent true adds each row to this view in list order; an empty list
                // leaves only the see-more row.
                uiModel.highlights.forEach { ViewForumHighlightedMessageBinding.inflate(inflater, this, true).bind(it) }
                addView(seeMoreRow(uiModel))
            }
        }
    }

    private fun ViewForumHighlightedMessageBinding.bind(highlight: ForumHighlightUiModel) {
        highlight.authorPortrait.showInto(authorAvatar)
        authorName.text = highlight.authorName
        authorJob.text = highlight.authorJob
        authorJob.isVisible = highlight.authorJob != null
        elapsedTime.text = highlight.date
        // The separator needs both values: a null date hides it while the job stays visible.
        authorJobDateSeparator.isVisible = highlight.authorJob != null && highlight.date != null
        // Compact mode separates block-level HTML elements with single line breaks.
        message.text = HtmlCompat.fromHtml(highlight.contentHtml, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // The liked and replied flags are shown through each view's selected state.
        like.isSelected = highlight.isLiked
        likeCount.text = highlight.likeCount.toString()
        reply.isSelected = highlight.isReplied
        replyCount.text = highlight.replyCount.toString()
    }

    private fun seeMoreRow(content: ForumHighlightsUiModel.Content) = LinearLayout(context).apply {
        id = R.id.forumHighlightsSeeMore
        addView(portrait(content.portrait))
        // Zero width with weight 1 makes the label fill the space between the leading portrait and
        // the trailing ones.
        addView(TextView(context).apply { setText(R.string.forum_highlights_see_more) }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        content.seeMore.portraits.forEach { addView(portrait(it)) }
        setOnClickListener { clickListener?.onSeeMoreClick() }
    }

    private fun portrait(image: Image) = ImageView(context).apply {
        // Every portrait is a square whose side is the forum_highlights_portrait_size dimension.
        val size = resources.getDimensionPixelSize(R.dimen.forum_highlights_portrait_size)
        layoutParams = LayoutParams(size, size)
        image.showInto(this)
    }
}
