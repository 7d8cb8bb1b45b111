/*
 * Loads a target's forum posts, or just one post when a comment id is given, and turns them into
 * UI comments along with a best group id. getForum asks getPostAndBestGroup to fetch from ForumApi
 * and pair the group id with the post list. It then maps the posts inside a try, so exceptions
 * thrown by the mapper also end up as failures. Every error is converted to M360Error, reported,
 * and returned as Response.Failure instead of being thrown.
 */
package com.m360.android.forum.core.interactor

import com.m360.android.forum.data.api.ForumApi
import com.m360.android.forum.data.api.mapper.toApi
import com.m360.android.forum.ui.forum.model.Comment
import com.m360.android.forum.ui.forum.model.ForumEntityMapper
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.error.report
import com.m360.mobile.util.error.toM360Error
import javax.inject.Inject

class GetForumInteractor @Inject constructor(
    private val forumEntityMapper: ForumEntityMapper,
    private val forumApi: ForumApi,
) {
    suspend fun getForum(request: Request): Response {
        // Errors thrown while mapping the posts are turned into a failure as well
        val outcome: Either<Response, Throwable> = when (val result = getPostAndBestGroup(request)) {
            is Either.First -> try {
                val (bestGroup, posts) = result.value
                Success(Response.Success(bestGroup, forumEntityMapper.mapApiPostsToComments(posts)))
            } catch (e: Throwable) {
                Failure(e)
            }
            is Either.Second -> Either.second(result.value)
        }
        // The error is reported once, right before it is wrapped in Response.Failure.
        return outcome.getOrElse { error ->
            error.toM360Error().also(::report).run(Response::Failure)
        }
    }

    /**
     * With a commentId, only that post is fetched and its own group is used as the best group;
     * without one, the whole collection is fetched along with its best group.
     */
    private suspend fun getPostAndBestGroup(request: Request) = when (val commentId = request.commentId) {
        null -> forumApi.getForumPosts(request.elementId, request.postCollectionType.toApi())
            .map { forum -> forum.bestGroup?._id to forum.posts }
        else -> forumApi.getPost(commentId).map { post -> post.group?._id to listOf(post) }
    }

    sealed class Response {
        data class Success(val bestGroup: String?, val comments: List<Comment>) : Response()
        data class Failure(val error: M360Error) : Response()
    }

    data class Request(
        val postCollectionType: PostCollectionType,
        val elementId: String,
        val commentId: String?,
    )
}
