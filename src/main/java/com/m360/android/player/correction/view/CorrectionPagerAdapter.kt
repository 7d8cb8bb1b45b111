/*
 * Feeds a two-page pager made of a forum highlights page and a correction detail page. Both pages
 * exist only once a correction is set. Changing either the correction or the forum highlights
 * rebinds both pages. The adapter also remembers the forum holder it created.
 */
package com.m360.android.player.correction.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.design.forumhighlights.ForumHighlightsUiModel
import com.m360.android.design.forumhighlights.ForumHighlightsView
import com.m360.android.player.correction.CorrectionContract
import com.m360.android.richtext.RichTextViewOnClickListener

internal class CorrectionPagerAdapter(
    private val forumHighlightClickListener: ForumHighlightsView.ClickListener,
    private val richTextClickListener: RichTextViewOnClickListener,
    private val nextClickListener: View.OnClickListener,
    private val scrollInit: (ViewGroup) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting this triggers a full rebind; while it is null the adapter reports no items.
     */
    var correction: CorrectionContract.UiModel.Content? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Holds the most recently created forum holder; nothing in this class clears it.
     */
    var forumViewHolder: CorrectionForumViewHolder? = null

    var forumHighlight: ForumHighlightsUiModel = ForumHighlightsUiModel.Loading
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        // Because the count is zero while correction is null, the non-null assertions in
        // onBindViewHolder only run after a correction exists.
        return if (correction != null) PAGE_COUNT else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            FORUM_VIEW_TYPE -> CorrectionForumViewHolder.create(
                parent,
                forumHighlightClickListener,
                richTextClickListener
            ).also {
                forumViewHolder = it
            }

            DETAIL_VIEW_TYPE -> CorrectionDetailViewHolder.create(
                parent,
                nextClickListener,
                scrollInit
            )

            else -> throw IllegalArgumentException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CorrectionForumViewHolder -> holder.bind(correction!!, forumHighlight)
            is CorrectionDetailViewHolder -> holder.bind(correction!!)
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type equals the position, so page 0 is always the forum page and page 1 the
        // detail page.
        return position
    }

    companion object {
        private const val FORUM_VIEW_TYPE = 0
        private const val DETAIL_VIEW_TYPE = 1
        private const val PAGE_COUNT = 2
    }
}
