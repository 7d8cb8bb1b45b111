/*
 * Sends forum posts and replies through ForumApi and fetches the posts of a collection, turning
 * core arguments into API argument objects. Each method unwraps the API's Either. On success it
 * keeps only the created item's _id or the mapped comments. On failure it passes the Throwable
 * through unchanged.
 */
package com.m360.android.forum.data.api

import com.m360.android.forum.core.boundary.ForumRepository
import com.m360.android.forum.data.api.entity.ApiMention
import com.m360.android.forum.data.api.entity.ApiPostArgs
import com.m360.android.forum.data.api.entity.ApiReplyArgs
import com.m360.android.forum.data.api.mapper.toApi
import com.m360.android.forum.ui.forum.model.Comment
import com.m360.android.forum.ui.forum.model.ForumEntityMapper
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.util.Either

import javax.inject.Inject

internal class ForumNetworkRepository @Inject constructor(
    private val forumEntityMapper: ForumEntityMapper,
    private val forumApi: ForumApi
) : ForumRepository {

    override suspend fun postComment(
        collectionType: PostCollectionType,
        targetId: String,
        courseId: String?,
        programId: String?,
        pathSessionId: String?,
        groupId: String?,
        message: String,
        attachmentId: String?,
        mentions: List<Mention>,
        isPinned: Boolean
    ): Either<String, Throwable> {
        // The caller's isPinned flag is sent as isAnnouncement, while pinned and pendingModeration
        // are always sent as false; programId fills programSessionId, and each mention is
        // converted with Mention.toApi.
        val apiPostArgs = ApiPostArgs(
            target = ApiPostArgs.Target(targetId, collectionType.toApi()),
            text = message,
            attachment = attachmentId,
            courseId = courseId,
            programSessionId = programId,
            pathSessionId = pathSessionId,
            groupId = groupId,
            mentions = mentions.map(Mention::toApi),
            pinned = false,
            pendingModeration = false,
            isAnnouncement = isPinned
        )

        // Only the new post's _id is returned; the rest of the API response is dropped.
        return when (val postApiResult = forumApi.post(apiPostArgs)) {
            is Either.First -> Either.first(postApiResult.value._id)
            is Either.Second -> Either.second(postApiResult.value)
        }
    }

    override suspend fun postReply(
        postId: String,
        message: String,
        attachmentId: String?,
        mentions: List<Mention>
    ): Either<String, Throwable> {
        // A reply carries only text, attachment and mentions; the post it answers is passed to the
        // API as a separate argument.
        val apiReplyArgs = ApiReplyArgs(message, attachmentId, mentions.map { it.toApi() })

        return when (val replyApiResult = forumApi.reply(postId, apiReplyArgs)) {
            is Either.First -> Either.first(replyApiResult.value._id)
            is Either.Second -> Either.second(replyApiResult.value)
        }
    }

    override suspend fun getForumPosts(
        collectionId: String,
        postCollectionType: PostCollectionType
    ): Either<List<Comment>, Throwable> {

        // The core collection type is converted to its API form before the request.
        return when (val getForumPostsApiResult = forumApi.getForumPosts(collectionId, postCollectionType.toApi())) {
            is Either.First -> {
                // Only the posts list of the response is mapped into Comment models by
                // ForumEntityMapper.
                Either.first(forumEntityMapper.mapApiPostsToComments(getForumPostsApiResult.value.posts))
            }
            is Either.Second -> {
                Either.second(getForumPostsApiResult.value)
            }
        }
    }
}

/**
 * Group mentions are tagged with collection "groups" and all others with "users"; id and disabled
 * flag are copied as they are.
 */
internal fun Mention.toApi() =
    ApiMention(_id = id, collection = if (isGroup) "groups" else "users", disabled = disabled)
