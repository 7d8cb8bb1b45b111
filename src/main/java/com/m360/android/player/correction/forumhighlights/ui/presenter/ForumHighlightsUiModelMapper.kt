/*
 * Turns a list of forum comments into the highlights content model for the correction screen. The
 * connected user's id is read once per call and reused for two things: detecting replies and
 * building the model's own portrait. Each comment's author id feeds both that highlight's portrait
 * and the see-more strip.
 */
package com.m360.android.player.correction.forumhighlights.ui.presenter

import com.m360.android.design.forumhighlights.ForumHighlightUiModel
import com.m360.android.design.forumhighlights.ForumHighlightsSeeMoreUiModel
import com.m360.android.design.forumhighlights.ForumHighlightsUiModel
import com.m360.android.forum.ui.forum.model.Comment
import com.m360.android.util.toTimestamp
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.util.DurationTextMode
import com.m360.mobile.util.Id
import com.m360.mobile.util.TimeToTextMapper
import com.m360.mobile.util.getOrNull
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The only fields are the three injected collaborators, so calls share no state.
 */
internal class ForumHighlightsUiModelMapper @Inject constructor(
    private val userImageFactory: UserImageFactory,
    private val accountRepository: AccountRepository,
    private val timeToTextMapper: TimeToTextMapper
) {
    fun map(highlights: List<Comment>): ForumHighlightsUiModel.Content {
        // runBlocking holds the calling thread until the account lookup, run on the IO dispatcher,
        // returns; when no user id comes back, the empty string is used instead.
        val connectedUserId = runBlocking(Dispatchers.IO) {
            accountRepository.getAccountUser().getOrNull()?.id?.raw ?: ""
        }
        // A comment counts as replied when any reply's author id equals the connected user's id. A
        // null post date gives a null date, and a null or empty job gives null. See-more portraits
        // come from distinct author ids in first-seen order, so authors a, b, a yield two
        // portraits, a then b.
        return ForumHighlightsUiModel.Content(
            highlights = highlights.map { comment ->
                ForumHighlightUiModel(
                    authorName = comment.author.name ?: "",
                    authorPortrait = userImageFactory.getPortrait(Id(comment.author.id)),
                    authorJob = comment.author.job.takeIf { !it.isNullOrEmpty() },
                    date = comment.postDate?.toTimestamp()?.let { timestamp ->
                        timeToTextMapper.getDurationText(timestamp, DurationTextMode.Short)
                    },
                    contentHtml = comment.body.contentHtml,
                    isLiked = comment.liked,
                    likeCount = comment.likeCount,
                    isReplied = comment.replies.any { it.author.id == connectedUserId },
                    replyCount = comment.replies.size
                )
            },
            seeMore = ForumHighlightsSeeMoreUiModel(
                portraits = highlights.map { it.author.id }
                    .toSet()
                    .map { userImageFactory.getPortrait(Id(it)) }
            ),
            portrait = userImageFactory.getPortrait(Id(connectedUserId))
        )
    }
}
