package com.m360.android.forum.ui.forum.presenter

import com.m360.android.forum.ui.forum.model.CollapsedNextReplies
import com.m360.android.forum.ui.forum.model.CollapsedPreviousReplies
import com.m360.android.forum.ui.forum.model.Comment
import com.m360.android.forum.ui.forum.model.ForumItem
import com.m360.android.forum.ui.forum.model.Reply

/**
 * Holds the comments and, per comment, the range of replies shown; the hidden replies before and after it collapse
 * into one item each. Every change pushes the whole item list to the listener.
 */
internal class ForumListManager {
    private val comments = mutableListOf<Comment>()
    private val shownReplies = mutableMapOf<String, IntRange>()
    private var onChange: (List<ForumItem>) -> Unit = {}

    fun setOnForumItemsChange(listener: (List<ForumItem>) -> Unit) {
        onChange = listener
    }

    fun setComments(comments: List<Comment>) {
        this.comments.clear()
        this.comments += comments
        shownReplies.clear()
        notifyChange()
    }

    fun addComment(comment: Comment) {
        comments.add(0, comment)
        notifyChange()
    }

    /** Shows the last page of the comment's replies. */
    fun openRepliesOfComment(commentId: String) {
        showLastReplies(commentId)
        notifyChange()
    }

    /** Opens the replies of the comments with the most likes, if any comment has likes. */
    fun openMostUpVotedComments() {
        val maxLikes = comments.maxOfOrNull { it.likeCount }?.takeIf { it > 0 } ?: return
        comments.filter { it.likeCount == maxLikes }.forEach { showLastReplies(it.id) }
        notifyChange()
    }

    private fun showLastReplies(commentId: String) {
        val count = getCommentReplyCount(commentId)
        shownReplies[commentId] = (count - REPLIES_PAGE).coerceAtLeast(0) until count
    }

    fun openNext(collapsedNextReplies: CollapsedNextReplies) {
        val commentId = collapsedNextReplies.commentId
        val shown = shownReplies[commentId] ?: IntRange.EMPTY
        val first = if (shown.isEmpty()) 0 else shown.first
        shownReplies[commentId] = first..minOf(first + shown.count() + REPLIES_PAGE, getCommentReplyCount(commentId)) - 1
        notifyChange()
    }

    fun openPrevious(collapsedPreviousReplies: CollapsedPreviousReplies) {
        val commentId = collapsedPreviousReplies.commentId
        val shown = shownReplies[commentId] ?: return
        shownReplies[commentId] = (shown.first - REPLIES_PAGE).coerceAtLeast(0)..shown.last
        notifyChange()
    }

    /** Adds the reply at the end of the comment's replies and shows it. */
    fun addReply(commentId: String, reply: Reply) {
        val comment = comments.firstOrNull { it.id == commentId } ?: return
        comment.replies += reply
        val shown = shownReplies[commentId]
        shownReplies[commentId] = (if (shown == null || shown.isEmpty()) comment.replies.lastIndex else shown.first)..comment.replies.lastIndex
        notifyChange()
    }

    fun getCommentReplyCount(commentId: String): Int = comments.firstOrNull { it.id == commentId }?.replies?.size ?: 0

    /** Sets whether the account user likes the comment or reply with this id, and its like count with it. */
    fun setLiked(id: String, liked: Boolean) {
        val delta = if (liked) 1 else -1
        val commentIndex = comments.indexOfFirst { it.id == id }
        if (commentIndex >= 0) {
            val comment = comments[commentIndex]
            if (comment.liked == liked) return
            comments[commentIndex] = comment.copy(liked = liked, likeCount = comment.likeCount + delta)
        } else {
            val replies = comments.map { it.replies }.firstOrNull { replies -> replies.any { it.id == id } } ?: return
            val index = replies.indexOfFirst { it.id == id }
            if (replies[index].liked == liked) return
            replies[index] = replies[index].run { copy(liked = liked, likeCount = likeCount + delta) }
        }
        notifyChange()
    }

    private fun notifyChange() = onChange(
        comments.flatMap { comment ->
            val shown = shownReplies[comment.id] ?: IntRange.EMPTY
            val hiddenBefore = if (shown.isEmpty()) 0 else shown.first
            val hiddenAfter = comment.replies.size - hiddenBefore - shown.count()
            listOfNotNull(comment, CollapsedPreviousReplies(comment.id, hiddenBefore).takeIf { hiddenBefore > 0 }) +
                comment.replies.slice(shown) +
                listOfNotNull(CollapsedNextReplies(comment.id, hiddenAfter).takeIf { hiddenAfter > 0 })
        }
    )

    private companion object {
        const val REPLIES_PAGE = 3
    }
}
