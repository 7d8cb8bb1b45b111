/*
 * Turns a list of forum items into RecyclerView rows: comments and replies become message rows,
 * and collapsed groups of replies become one TextView row. The layout resource id serves as the
 * view type, so onCreateViewHolder inflates whatever getItemViewType returned and onBindViewHolder
 * fills it in. Taps on a row, its like, reply or report button, or a collapsed group go to the
 * presenter, and attachment taps go to the callback given at construction. Assigning items
 * replaces the whole list and redraws every row.
 */
package com.m360.android.forum.ui.forum.view

import android.graphics.Color
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.R
import com.m360.android.forum.ui.forum.ForumContract
import com.m360.android.forum.ui.forum.model.CollapsedNextReplies
import com.m360.android.forum.ui.forum.model.CollapsedPreviousReplies
import com.m360.android.forum.ui.forum.model.Comment
import com.m360.android.forum.ui.forum.model.ForumItem
import com.m360.android.forum.ui.forum.model.Reply
import org.joda.time.DateTime

/** Comments and replies share one row layout; collapsed replies are one text row. */
internal class ForumAdapter(
    private val presenter: ForumContract.Presenter,
    private val onAttachmentClick: (attachmentId: String) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ForumItem> = emptyList()
        set(value) {
            field = value
            // No diff is computed between the old and new list, so every row is rebound on each
            // assignment.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * The returned layout id is passed straight to onCreateViewHolder as viewType. Any item that
     * is neither a Comment nor a Reply gets the collapsed layout.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is Comment || items[position] is Reply) R.layout.item_forum_message else R.layout.item_forum_collapsed

    /**
     * A bare ViewHolder is enough because binding looks up child views with findViewById on
     * itemView each time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val resources = view.resources
        when (val item = items[position]) {
            is Comment -> with(item) {
                // listOfNotNull drops a missing part. Name "A" with a null job gives "A", and name
                // "A" with job "B" gives "A · B".
                val author = listOfNotNull(author.name, author.job).joinToString(" · ")
                view.bindMessage(id, author, postDate, body.content, liked, likeCount, attachmentId, isReply = false)
            }
            is Reply -> with(item) {
                view.bindMessage(id, author.name.orEmpty(), postDate, body.content, liked, likeCount, attachmentId, isReply = true)
            }
            is CollapsedNextReplies -> (view as TextView).run {
                // count both picks the plural form and fills the placeholder.
                text = resources.getQuantityString(R.plurals.forum_replies, item.count, item.count)
                setOnClickListener { presenter.onOpenNext(item) }
            }
            is CollapsedPreviousReplies -> (view as TextView).run {
                text = resources.getQuantityString(R.plurals.forum_previous_replies, item.count, item.count)
                setOnClickListener { presenter.onOpenPrevious(item) }
            }
        }
    }

    @Suppress("LongParameterList")
    private fun View.bindMessage(
        id: String,
        author: String,
        postDate: DateTime?,
        body: String,
        liked: Boolean,
        likeCount: Int,
        attachmentId: String?,
        isReply: Boolean,
    ) {
        // Recycled rows keep their previous state, so every property is set on each bind,
        // including a transparent background for comments.
        setBackgroundColor(if (isReply) ContextCompat.getColor(context, R.color.forum_reply_background) else Color.TRANSPARENT)
        findViewById<TextView>(R.id.messageAuthor).text = author
        findViewById<TextView>(R.id.messageDate).text = postDate?.let { DateUtils.getRelativeTimeSpanString(it.millis) }
        findViewById<TextView>(R.id.messageBody).text = body
        findViewById<TextView>(R.id.messageLike).run {
            // likeCount fills the format argument, and the label resource depends on whether the
            // message is liked.
            text = context.getString(if (liked) R.string.forum_liked else R.string.forum_like, likeCount)
            setOnClickListener {
                // Reply cases are tested first. A liked reply calls onReplyUnlike and an unliked
                // reply calls onReplyLike; comments use the comment pair in the same way.
                when {
                    isReply && liked -> presenter.onReplyUnlike(id)
                    isReply -> presenter.onReplyLike(id)
                    liked -> presenter.onCommentUnlike(id)
                    else -> presenter.onCommentLike(id)
                }
            }
        }
        findViewById<View>(R.id.messageReply).run {
            // Reply and report are hidden on reply rows, although their click listeners are still
            // set.
            isVisible = !isReply
            setOnClickListener { presenter.onReplyRequested(id) }
        }
        findViewById<View>(R.id.messageReport).run {
            isVisible = !isReply
            setOnClickListener { presenter.onPostReported(id) }
        }
        findViewById<View>(R.id.messageAttachment).run {
            isVisible = attachmentId != null
            // With a null attachmentId the click does nothing, and the view is hidden in that case
            // anyway.
            setOnClickListener { attachmentId?.let(onAttachmentClick) }
        }
        // Tapping a comment row opens its replies, while tapping a reply row does nothing.
        setOnClickListener { if (!isReply) presenter.onOpenRepliesOfComment(id) }
    }
}
