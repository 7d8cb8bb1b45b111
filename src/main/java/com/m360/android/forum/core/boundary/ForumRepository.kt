package com.m360.android.forum.core.boundary

import com.m360.android.forum.ui.forum.model.Comment
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.util.Either

interface ForumRepository {

    suspend fun getForumPosts(
        collectionId: String,
        postCollectionType: PostCollectionType,
    ): Either<List<Comment>, Throwable>

    /**
     * courseId, programId and pathSessionId may be left out as null, but groupId, message and
     * attachmentId must always be given (possibly null).
     */
    suspend fun postComment(
        collectionType: PostCollectionType,
        targetId: String,
        courseId: String? = null,
        programId: String? = null,
        pathSessionId: String? = null,
        groupId: String?,
        message: String,
        attachmentId: String?,
        mentions: List<Mention>,
        isPinned: Boolean,
    ): Either<String, Throwable>

    /**
     * A reply only names its parent post, with no group or pin flag.
     */
    suspend fun postReply(
        postId: String,
        message: String,
        attachmentId: String?,
        mentions: List<Mention>,
    ): Either<String, Throwable>
}
