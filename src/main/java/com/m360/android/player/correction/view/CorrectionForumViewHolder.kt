/*
 * Holds the pager page that shows a correction's explanation and its forum highlights. create
 * inflates the page and wires both click listeners once. bind then fills the explanation and
 * highlights each time the page is bound.
 */
package com.m360.android.player.correction.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.design.forumhighlights.ForumHighlightsUiModel
import com.m360.android.design.forumhighlights.ForumHighlightsView
import com.m360.android.player.R
import com.m360.android.player.correction.CorrectionContract
import com.m360.android.richtext.RichTextView
import com.m360.android.richtext.RichTextViewOnClickListener

/** Page holder for the explanation of the correction and the forum highlights. */
internal class CorrectionForumViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val explanationView: RichTextView = view.findViewById(R.id.correctionExplanation)
    private val forumHighlightsView: ForumHighlightsView = view.findViewById(R.id.forumHighlightsView)

    fun bind(correction: CorrectionContract.UiModel.Content, forumHighlight: ForumHighlightsUiModel) {
        // The explanation arrives as HTML. Compact mode separates its block elements with single
        // line breaks.
        explanationView.text = HtmlCompat.fromHtml(correction.explanation, HtmlCompat.FROM_HTML_MODE_COMPACT)
        forumHighlightsView.setUiModel(forumHighlight)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            clickListener: ForumHighlightsView.ClickListener,
            richTextClickListener: RichTextViewOnClickListener,
        ): CorrectionForumViewHolder {
            // Inflated without attaching, because the recycler view adds the holder's view itself.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.correction_forum_page, parent, false)
            // Listeners are set here rather than in bind because they do not change between
            // bindings. The rich text listener is installed as the movement method, which lets
            // links in the explanation react to taps.
            return CorrectionForumViewHolder(view).apply {
                explanationView.movementMethod = richTextClickListener
                forumHighlightsView.clickListener = clickListener
            }
        }
    }
}
