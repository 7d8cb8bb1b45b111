/*
 * Drives a forum screen: it loads a post collection's comments, keeps the open comment and reply
 * threads in a list manager that pushes each change to the view, and switches the input between
 * comment and reply mode. start must run first, since it sets the collection fields that every
 * load reads. Loads, likes, media lookups, published posts and achievement updates each run in
 * their own coroutine on the injected UI scope. The initJob of the latest load is shared with
 * group selection, which waits for that load to finish before it selects a group.
 */
package com.m360.android.forum.ui.forum.presenter

import com.m360.android.core.amplitude.SocialAnalytics
import com.m360.android.core.amplitude.model.LikeOrigin
import com.m360.android.forum.core.interactor.GetForumInteractor
import com.m360.android.forum.ui.forum.ForumContract
import com.m360.android.forum.ui.forum.model.CollapsedNextReplies
import com.m360.android.forum.ui.forum.model.CollapsedPreviousReplies
import com.m360.android.forum.ui.forum.model.Comment
import com.m360.android.forum.ui.forum.model.Reply
import com.m360.android.util.di.FragmentScoped
import com.m360.mobile.account.core.interactor.GetAccountUserInteractor
import com.m360.mobile.achievements.core.entity.Achievement
import com.m360.mobile.achievements.core.interactor.UpdateAchievementInteractor
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.forum.core.entity.PostContent
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.reactions.core.interactor.LikeInteractor
import com.m360.mobile.reactions.core.interactor.UnlikeInteractor
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Either
import com.m360.mobile.util.toId
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime

@FragmentScoped
class ForumPresenter @Inject constructor(
    private val view: ForumContract.View,
    uiScope: CoroutineScope,
    private val getForumInteractor: GetForumInteractor,
    private val getAccountUserInteractor: GetAccountUserInteractor,
    private val updateAchievement: UpdateAchievementInteractor,
    internal val likeInteractor: LikeInteractor,
    internal val unlikeInteractor: UnlikeInteractor,
    private val mediaRepository: MediaRepository,
    private val analytics: SocialAnalytics
) : ForumContract.Presenter, CoroutineScope by uiScope {

    /**
     * Null means a new top-level comment; otherwise it holds the id of the comment being answered,
     * and each assignment moves the view to the matching input mode.
     */
    override var commentToReplyId: String? = null
        set(value) {
            field = value
            if (value == null) view.setCommentMode()
            else view.setReplyMode(value)
        }

    private lateinit var postCollectionType: PostCollectionType
    private lateinit var postCollectionId: String
    private var postId: String? = null
    private var isReplyOnly: Boolean = false
    private lateinit var initJob: Job

    /**
     * Every change to the displayed items goes straight to view.setContent, so callers only update
     * the manager and never refresh the view themselves.
     */
    internal val listManager = ForumListManager().apply {
        setOnForumItemsChange {
            view.setContent(it)
        }
    }

    override fun start(
        postCollectionId: String,
        postCollectionType: PostCollectionType,
        postId: String?,
        isReplyOnly: Boolean
    ) {
        this.postCollectionId = postCollectionId
        this.postCollectionType = postCollectionType
        this.postId = postId
        this.isReplyOnly = isReplyOnly
        // Opening on a given post starts in reply mode on it; without one, the input starts in
        // comment mode.
        commentToReplyId = postId

        // Runs only after the fields above are set, because the request built in the load reads
        // them.
        onRefreshForum()
    }

    override fun onRefreshForum() {
        // Each refresh cancels the previous load, so an older answer can't overwrite a newer one,
        // and onGroupSelected waits only on the most recent load.
        if (::initJob.isInitialized) initJob.cancel()
        initJob = launch {
            val request = GetForumInteractor.Request(
                postCollectionType,
                postCollectionId,
                postId
            )
            when (val response = getForumInteractor.getForum(request)) {
                is GetForumInteractor.Response.Success ->
                    onRefreshForumSuccess(response.bestGroup, response.comments)
                is GetForumInteractor.Response.Failure -> view.setError()
            }
        }
    }

    private fun onRefreshForumSuccess(bestGroup: String?, comments: List<Comment>) {
        // The flag is true only when the screen shows the whole collection rather than one post.
        view.setBestGroup(bestGroup, postId == null)

        listManager.setComments(comments)
        // Opening on one post expands its replies; otherwise the most up-voted comments are
        // expanded.
        postId?.apply { listManager.openRepliesOfComment(this) }
            ?: listManager.openMostUpVotedComments()
    }

    override fun onCommentRequested() {
        // In reply-only mode the input stays on the current comment and never goes back to comment
        // mode.
        if (!isReplyOnly) commentToReplyId = null
    }

    override fun onReplyRequested(commentId: String) {
        commentToReplyId = commentId
        view.setReplyMode(commentId)
    }

    override fun onCommentLike(id: String) {
        // Analytics count likes only, not unlikes; the like itself runs afterwards in its own
        // coroutine.
        analytics.onLike(LikeOrigin.FORUM)
        launch { likeComment(id, this@ForumPresenter) }
    }

    override fun onCommentUnlike(id: String) {
        launch { unlikeComment(id, this@ForumPresenter) }
    }

    override fun onReplyLike(id: String) {
        analytics.onLike(LikeOrigin.FORUM)
        launch { likeReply(id, this@ForumPresenter) }
    }

    override fun onReplyUnlike(id: String) {
        launch { unlikeReply(id, this@ForumPresenter) }
    }

    /**
     * Runs the update for the reactions-given achievement and hands its response back to the
     * caller instead of acting on it.
     */
    internal suspend fun updateAchievements(): UpdateAchievementInteractor.Response {
        return updateAchievement.execute(
            UpdateAchievementInteractor.Request(Achievement.Type.REACTIONS_GIVEN)
        )
    }

    override fun getMedia(attachmentId: String, mediaBasicCallback: (Media?) -> Unit) {
        launch {
            // The attachment id is used as the media id, and the callback runs on the UI scope.
            val mediaId = attachmentId.toId<Media>()
            val either = mediaRepository.getMedia(mediaId, Duration.ZERO)
            // A result that holds no Media answers null.
            mediaBasicCallback((either as? Either.First)?.value)
        }
    }

    override fun onReplyPublished(
        commentId: String,
        replyId: String,
        replyText: String,
        mentions: List<Mention>,
        attachmentId: String?
    ) {
        // As in onCommentRequested, a reply-only screen keeps replying to the same comment after
        // publishing.
        if (!isReplyOnly) commentToReplyId = null
        getAccountUser {
            val reply = createReply(it, replyId, commentId, replyText, mentions, attachmentId)
            listManager.addReply(commentId, reply)
            // Read once the new reply is added, so the count holds it.
            val replyCount = listManager.getCommentReplyCount(commentId)
            view.setReplySent(commentId, replyCount)
        }

        // Runs apart from the user lookup above, so the achievement update neither waits for the
        // reply to appear nor depends on it, and its response is ignored.
        launch {
            updateAchievement.execute(
                UpdateAchievementInteractor.Request(Achievement.Type.REPLIES_GIVEN)
            )
        }
    }

    private fun createReply(
        author: User,
        replyId: String,
        commentId: String,
        body: String,
        mentions: List<Mention>,
        attachmentId: String?
    ): Reply {
        // The reply is built locally with the current time and the account user as author, rather
        // than reloaded, so it shows at once.
        val time = DateTime.now()
        val replyAuthor = Reply.Author(author.id.raw, author.name)
        val content = PostContent(
            body,
            mentions
        )

        return Reply(
            id = replyId,
            commentId = commentId,
            author = replyAuthor,
            postDate = time,
            body = content,
            attachmentId = attachmentId
        )
    }

    override fun onPostPublished(
        postId: String,
        content: String,
        mentions: List<Mention>,
        attachmentId: String?
    ) {
        getAccountUser {
            val comment = createComment(it, postId, content, mentions, attachmentId)
            listManager.addComment(comment)
        }

        // Called right away, before the user lookup finishes and the comment is added; if that
        // lookup fails, setError follows.
        view.setMessageSent()
    }

    private fun createComment(
        author: User,
        commentId: String,
        body: String,
        mentions: List<Mention>,
        attachmentId: String?
    ): Comment {
        val time = DateTime.now()
        // Unlike a reply author, a comment author also carries the user's job.
        val commentAuthor = Comment.Author(author.id.raw, author.name, author.job)
        val content = PostContent(
            body,
            mentions
        )

        return Comment(
            id = commentId,
            author = commentAuthor,
            postDate = time,
            body = content,
            attachmentId = attachmentId
        )
    }

    /**
     * onSuccess runs inside the coroutine only for a successful lookup; on failure the view shows
     * an error and nothing is added.
     */
    private fun getAccountUser(onSuccess: (User) -> Unit) {
        launch {
            when (val user = getAccountUserInteractor.execute()) {
                is GetAccountUserInteractor.Response.Success -> onSuccess(user.user)
                is GetAccountUserInteractor.Response.Failure -> view.setError()
            }
        }
    }

    override fun onOpenRepliesOfComment(commentId: String) =
        listManager.openRepliesOfComment(commentId)

    override fun onOpenNext(collapsedNextReplies: CollapsedNextReplies) =
        listManager.openNext(collapsedNextReplies)

    override fun onOpenPrevious(collapsedPreviousReplies: CollapsedPreviousReplies) =
        listManager.openPrevious(collapsedPreviousReplies)

    override fun onGroupSelected(selectedGroupId: String?) {
        launch {
            // Waits for the latest load so the group is selected only after setBestGroup has set
            // the groups; initJob is only set by onRefreshForum, so start must have run before
            // this.
            initJob.join()
            view.selectGroup(selectedGroupId)
        }
    }

    override fun onPostReported(postId: String) {
        // The report is logged before the view confirms it.
        analytics.onPostReported(postId)
        view.showPostReported()
    }
}
