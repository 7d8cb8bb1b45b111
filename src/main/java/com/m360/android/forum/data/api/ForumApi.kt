/*
 * Sends the forum's HTTP requests through an injected Ktor client and decodes each response body
 * into the type the method returns. Every public method runs its request inside runCatchingEither,
 * so callers get a Success with the decoded value or a Failure with whatever was thrown. The
 * client is the only shared state, and no call order is required.
 */
package com.m360.android.forum.data.api

import com.m360.android.forum.data.api.entity.ApiBestGroupForPublishing
import com.m360.android.forum.data.api.entity.ApiBetterGroupResponse
import com.m360.android.forum.data.api.entity.ApiElementForum
import com.m360.android.forum.data.api.entity.ApiPost
import com.m360.android.forum.data.api.entity.ApiPostArgs
import com.m360.android.forum.data.api.entity.ApiPostCollectionType
import com.m360.android.forum.data.api.entity.ApiReplyArgs
import com.m360.android.forum.data.api.entity.ApiReplyResponse
import com.m360.android.forum.data.api.entity.ApiSuggestion
import com.m360.mobile.util.Either
import com.m360.mobile.util.Failure
import com.m360.mobile.util.Success
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import javax.inject.Inject

class ForumApi @Inject constructor(
    private val client: HttpClient
) {
    suspend fun getBestGroupForPublishing(): Either<ApiBestGroupForPublishing, Throwable> = runCatchingEither {
        client.get("groups/bestGroupForPublishing").body()
    }

    suspend fun getForumPosts(elementId: String, elementType: ApiPostCollectionType): Either<ApiElementForum, Throwable> = runCatchingEither {
        // The path takes elementType.apiString as its middle segment and elementId as its last, so
        // the same endpoint family serves every collection type.
        client.get("forum/${elementType.apiString}/$elementId").body()
    }

    suspend fun getPost(postId: String): Either<ApiPost, Throwable> = runCatchingEither {
        client.get("forum/post/$postId").body()
    }

    suspend fun post(args: ApiPostArgs?): Either<ApiReplyResponse, Throwable> = runCatchingEither {
        client.post("forum/post") { setBody(args) }.body()
    }

    suspend fun reply(postId: String, args: ApiReplyArgs?): Either<ApiReplyResponse, Throwable> = runCatchingEither {
        client.post("forum/post/$postId/reply") { setBody(args) }.body()
    }

    suspend fun getSuggestions(
        string: String,
        targetId: String,
        targetCollection: ApiPostCollectionType,
        course: String?,
        programSession: String?
    ): Either<List<ApiSuggestion>, Throwable> = runCatchingEither {
        // Ktor's parameter skips null values, so course and programSession are left out of the
        // query when they are null.
        client.get("search/mention") {
            parameter("string", string)
            parameter("targetId", targetId)
            parameter("targetCollection", targetCollection.apiString)
            parameter("course", course)
            parameter("programSession", programSession)
        }.body()
    }

    suspend fun getBetterGroup(
        currentBestGroup: String?,
        updateBestGroup: Boolean,
        users: List<String>,
        groups: List<String>
    ): Either<ApiBetterGroupResponse, Throwable> = runCatchingEither {
        client.get("search/mention/getBestGroup") {
            parameter("bestGroup", currentBestGroup)
            // The Boolean is sent as its text form, "true" or "false".
            parameter("lookForBetterGroup", updateBestGroup)
            // Each id adds its own repeated key, so users ["a", "b"] yields users[]=a and
            // users[]=b, and an empty list adds nothing.
            users.forEach { parameter("users[]", it) }
            groups.forEach { parameter("groups[]", it) }
        }.body()
    }

    // Wraps the request in Success, or any thrown error in Failure.
    private inline fun <T> runCatchingEither(block: () -> T): Either<T, Throwable> =
        try {
            Success(block())
        } catch (e: Throwable) {
            // Transport errors and body-decoding errors both end up here.
            Failure(e)
        }

}
