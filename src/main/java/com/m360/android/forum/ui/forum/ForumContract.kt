/*
 * Declares the two-way contract between a forum screen and its presenter. The Presenter takes user
 * actions: opening collapsed replies, picking a group, liking, publishing, refreshing and
 * reporting. The View takes what should be displayed: the item list, an error, the chosen group
 * and whether input targets a comment or a reply.
 */
package com.m360.android.forum.ui.forum

import com.m360.android.forum.ui.forum.model.CollapsedNextReplies
import com.m360.android.forum.ui.forum.model.CollapsedPreviousReplies
import com.m360.android.forum.ui.forum.model.ForumItem
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.media.core.entity.Media

interface ForumContract {

    interface View {
        fun setContent(content: List<ForumItem>)
        fun setError()
        fun setBestGroup(bestGroupId: String?, canUpdateBestGroup: Boolean)
        fun setMessageSent()
        fun setReplySent(commentId: String, newReplyCount: Int)
        fun setReplyMode(commentId: String)
        fun setCommentMode()
        fun selectGroup(groupId: String?)
        fun showPostReported()
    }

    interface Presenter {
        /**
         * Nullable and writable from outside, so callers and the presenter both read and set which
         * comment a reply will target.
         */
        var commentToReplyId: String?

        fun start(
            postCollectionId: String,
            postCollectionType: PostCollectionType,
            postId: String?,
            isReplyOnly: Boolean
        )

        fun onOpenNext(collapsedNextReplies: CollapsedNextReplies)
        fun onOpenPrevious(collapsedPreviousReplies: CollapsedPreviousReplies)
        fun onGroupSelected(selectedGroupId: String?)
        fun onOpenRepliesOfComment(commentId: String)
        fun onCommentLike(id: String)
        fun onCommentUnlike(id: String)
        fun onReplyLike(id: String)
        fun onReplyUnlike(id: String)
        /**
         * The text comes with its mentions, and attachmentId is null when nothing is attached.
         */
        fun onPostPublished(postId: String, content: String, mentions: List<Mention>, attachmentId: String?)

        fun onReplyPublished(
            commentId: String,
            replyId: String,
            replyText: String,
            mentions: List<Mention>,
            attachmentId: String?
        )

        fun onRefreshForum()
        /**
         * The media is handed to the callback instead of being returned, and the callback may
         * receive null.
         */
        fun getMedia(attachmentId: String, mediaBasicCallback: (Media?) -> Unit)
        fun onReplyRequested(commentId: String)
        fun onCommentRequested()
        fun onPostReported(postId: String)
    }
}
