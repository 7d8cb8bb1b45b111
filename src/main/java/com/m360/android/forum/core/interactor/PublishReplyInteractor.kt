/*
 * Publishes a reply to a forum post through ForumRepository and turns the repository's Either
 * result into a Response: Success with the new reply id, or Failure with an M360Error. The
 * analytics event is sent before the repository call, so it is logged whether posting succeeds or
 * fails. The request's collectionType is used only to work out the analytics origin and is not
 * passed to the repository.
 */
package com.m360.android.forum.core.interactor

import com.m360.android.core.amplitude.SocialAnalytics
import com.m360.android.core.amplitude.model.PostMessageType
import com.m360.android.forum.core.boundary.ForumRepository
import com.m360.android.forum.data.api.mapper.toPostMessageOrigin
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.util.Either
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error
import javax.inject.Inject

class PublishReplyInteractor @Inject constructor(
    private val forumRepository: ForumRepository,
    private val analytics: SocialAnalytics,
) {
    data class Request(
        val collectionType: PostCollectionType,
        val repliedPostId: String,
        val message: String,
        val attachmentId: String?,
        val mentions: List<Mention>,
    )

    sealed class Response {
        data class Success(val replyId: String) : Response()

        data class Failure(val error: M360Error) : Response()
    }

    suspend fun publish(request: Request): Response {
        logAmplitude(request)
        return when (
            val either = forumRepository.postReply(
                request.repliedPostId,
                request.message,
                request.attachmentId,
                request.mentions,
            )
        ) {
            is Either.First -> Response.Success(either.value)
            is Either.Second -> {
                // The failure is converted and reported here, so the error the caller gets in
                // Failure is the same one that was reported.
                val error = either.value.toM360Error()
                error.report()
                Response.Failure(error)
            }
        }
    }

    /**
     * Mentions and attachment are logged only as presence flags: for example, two mentions and a
     * null attachmentId log true, false.
     */
    private fun logAmplitude(request: Request) {
        analytics.onPostMessage(
            PostMessageType.REPLY,
            request.collectionType.toPostMessageOrigin(),
            request.mentions.isNotEmpty(),
            request.attachmentId != null,
        )
    }
}
