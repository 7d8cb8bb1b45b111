/*
 * Converts API posts and their replies into Comment and Reply models. mapApiPostsToComments first
 * gathers every distinct author id across all posts and replies. It then fetches those users in
 * one repository call and maps each post against the resulting map, so no item triggers its own
 * user lookup. Post dates are read from the leading hexadecimal part of each id.
 */
package com.m360.android.forum.ui.forum.model

import com.m360.android.forum.data.api.entity.ApiMention
import com.m360.android.forum.data.api.entity.ApiPost
import com.m360.android.forum.data.api.entity.ApiReply
import com.m360.android.forum.data.api.mapper.ApiToModelMentionMapper
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostContent
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id
import com.m360.mobile.util.Timestamp
import com.m360.mobile.util.combine
import com.m360.mobile.util.fromIso8601String
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.toId
import com.m360.mobile.util.toIdSet
import javax.inject.Inject
import org.joda.time.DateTime

class ForumEntityMapper @Inject constructor(
    private val userRepository: UserRepository
) {

    /**
     * Throws if the combined user fetch fails. An empty posts list still makes one getUsers call,
     * with an empty id set.
     */
    suspend fun mapApiPostsToComments(posts: List<ApiPost>): List<Comment> {
        val summarizedUsers = userRepository.getUsers(
            posts
                .getAllAuthors()
                .toIdSet()
        ).combine()
            .getOrThrow()

        return posts.map { it.mapComment(summarizedUsers) }
    }

    /**
     * Authors appearing on several posts or replies are kept once, in first-seen order. For
     * example, posts by A and B with a reply by A give [A, B].
     */
    private fun List<ApiPost>.getAllAuthors(): List<String> = asSequence()
        .map { it.getAllAuthors() }
        .flatten()
        .distinct()
        .toList()

    /**
     * The post author comes first, then each reply author; null replies add nothing.
     */
    private fun ApiPost.getAllAuthors(): List<String> = mutableListOf(author)
        .plus(replies.orEmpty().asSequence().map { it.author })

    /**
     * users must hold every post and reply author, because getValue throws NoSuchElementException
     * for a missing one. Replies receive this post's _id as their commentId.
     */
    private fun ApiPost.mapComment(
        users: Map<Id<User>, User>
    ) = Comment(
        id = _id,
        body = PostContent(content = self, mentions = mentions.mapMentions()),
        author = users.getValue(author.toId()).let {
            Comment.Author(
                id = it.id.raw,
                name = it.name,
                job = it.job
            )
        },
        postDate = extractPostDateFromId(_id),
        archiveDate = archivedAt?.let { Timestamp.fromIso8601String(it) },
        groupId = group?._id,
        company = company,
        likeCount = likes.reactorCount,
        liked = likes.status,
        likingUserIds = likes.likers,
        attachmentId = attachment?._id,
        replies = replies.mapReplies(_id, users)
    )

    /**
     * A null mention list maps to an empty list.
     */
    private fun List<ApiMention>?.mapMentions(): List<Mention> =
        ApiToModelMentionMapper().mapList(this ?: mutableListOf())

    private fun List<ApiReply>?.mapReplies(
        commentId: String,
        summarizedUsers: Map<Id<User>, User>
    ) =
        this.orEmpty().map { it.mapReply(commentId, summarizedUsers) }.toMutableList()

    /**
     * Reply authors carry only id and name. The author lookup throws just as it does for comments.
     */
    private fun ApiReply.mapReply(
        commentId: String,
        users: Map<Id<User>, User>
    ) = Reply(
        id = _id,
        commentId = commentId,
        body = PostContent(content = self, mentions = mentions.mapMentions()),
        author = users.getValue(author.toId()).let {
            Reply.Author(
                id = it.id.raw,
                name = it.name
            )
        },
        company = company,
        postDate = extractPostDateFromId(_id),
        likeCount = likes.reactorCount,
        liked = likes.status,
        likingUserIds = likes.likers,
        attachmentId = attachment?._id
    )

    // The id starts with a hexadecimal timestamp in seconds
    private fun extractPostDateFromId(id: String?): DateTime? {
        // Parses the first eight characters in base 16 as seconds, then multiplies by 1000 to get
        // the milliseconds DateTime expects. For example, an id starting 00000064 gives 100 s,
        // which is 100000 ms after the epoch. A null id yields null. An id shorter than eight
        // characters, or one with non-hex leading characters, throws.
        return id
            ?.substring(0, TIMESTAMP_IN_ID_LENGTH)
            ?.toLong(radix = HEXA_RADIX)
            ?.times(1000L)
            ?.let { DateTime(it) }
    }

    companion object {
        private const val HEXA_RADIX = 16

        private const val TIMESTAMP_IN_ID_LENGTH = 8
    }
}
