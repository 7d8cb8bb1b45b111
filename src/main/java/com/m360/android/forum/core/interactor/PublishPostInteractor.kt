/*
 * Publishes a new forum post through ForumRepository.postComment. It turns the repository's Either
 * into a Response: Success carries the new post id, and Failure carries an M360Error that has
 * already been reported.
 */
package com.m360.android.forum.core.interactor

import com.m360.android.core.amplitude.SocialAnalytics
import com.m360.android.core.amplitude.model.PostMessageType
import com.m360.android.forum.core.boundary.ForumRepository
import com.m360.android.forum.data.api.mapper.toPostMessageOrigin
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.pin.core.boundary.PinFeedRepository
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error
import javax.inject.Inject

class PublishPostInteractor @Inject constructor(
    private val forumRepository: ForumRepository,
    private val analytics: SocialAnalytics,
    private val pinFeedRepository: PinFeedRepository,
) {
    /**
     * groupId and attachmentId may be null and are passed to the repository unchanged.
     */
    data class Request(
        val collectionType: PostCollectionType,
        val targetId: String,
        val groupId: String?,
        val message: String,
        val attachmentId: String?,
        val mentions: List<Mention>,
    )

    sealed class Response {
        data class Success(val postId: String) : Response()

        data class Failure(val error: M360Error) : Response()
    }

    /** Like a reply, analytics is sent first, even when publishing fails. */
    suspend fun publish(request: Request): Response {
        // Flags derived from the request: a non-empty mention list and a non-null attachment id
        // each count as true.
        analytics.onPostMessage(
            PostMessageType.POST,
            request.collectionType.toPostMessageOrigin(),
            request.mentions.isNotEmpty(),
            request.attachmentId != null,
        )
        // isPinned is fixed to false, so this path never creates a pinned post.
        val either = forumRepository.postComment(
            collectionType = request.collectionType,
            targetId = request.targetId,
            groupId = request.groupId,
            message = request.message,
            attachmentId = request.attachmentId,
            mentions = request.mentions,
            isPinned = false,
        )
        // First holds the new post's id. Second holds the error, which is converted and reported
        // before it is wrapped, so callers need not report it again.
        return when (either) {
            is Either.First -> Response.Success(either.value)
            is Either.Second -> Response.Failure(either.value.toM360Error().also { it.report() })
        }
    }
}
