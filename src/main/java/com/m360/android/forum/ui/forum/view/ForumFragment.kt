/*
 * Shows the forum list and lets the user write posts or replies, acting as the view of a
 * presenter. onViewCreated builds the adapter, wires the write and cancel-reply buttons, then
 * starts the presenter with the values from the arguments bundle. The presenter then pushes
 * content, errors, write mode and group choices back through the View methods. Writing happens in
 * CreatePostActivity, whose result is forwarded to the presenter as a published reply or post. The
 * best group set by the presenter, or picked with a new post, is kept in fields and handed to the
 * next CreatePostActivity launch.
 */
package com.m360.android.forum.ui.forum.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.R
import com.m360.android.forum.ui.createpost.view.CreatePostActivity
import com.m360.android.forum.ui.forum.ForumContract
import com.m360.android.forum.ui.forum.model.ForumItem
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.media.core.entity.Media
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** The forum of an element, or one of its posts; new posts and replies are written in CreatePostActivity. */
class ForumFragment : DaggerFragment(), ForumContract.View {

    /**
     * DaggerFragment injects this field in onAttach, so it is ready by the time onViewCreated uses
     * it.
     */
    @Inject
    lateinit var presenter: ForumContract.Presenter

    private lateinit var adapter: ForumAdapter
    private lateinit var list: RecyclerView
    private lateinit var writeButton: Button
    private lateinit var cancelReplyButton: View
    /**
     * Holds the values last set by setBestGroup or selectGroup; openCreatePost reads them on each
     * launch.
     */
    private var bestGroupId: String? = null
    private var canUpdateBestGroup = false

    /**
     * Registered at construction because AndroidX requires result launchers to be registered
     * before the fragment is created. Results arrive in onMessagePublished.
     */
    private val createPost = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onMessagePublished)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_forum, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An attachment tap asks the presenter for the media, and openMedia receives it.
        adapter = ForumAdapter(presenter) { attachmentId -> presenter.getMedia(attachmentId, ::openMedia) }
        list = view.findViewById<RecyclerView>(R.id.forumList).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        writeButton = view.findViewById<Button>(R.id.forumWrite).apply { setOnClickListener { openCreatePost() } }
        // Cancelling a reply asks the presenter to switch back to writing comments.
        cancelReplyButton = view.findViewById<View>(R.id.forumCancelReply).apply { setOnClickListener { presenter.onCommentRequested() } }
        with(requireArguments()) {
            // The post id may be null, and the reply-only flag reads as false when it is absent
            // from the bundle.
            presenter.start(collectionId, collectionType, getString(ARG_POST_ID), getBoolean(ARG_REPLY_ONLY))
        }
    }

    /**
     * The !! throws if the bundle has no collection id; arguments() always puts one.
     */
    private val collectionId get() = requireArguments().getString(ARG_COLLECTION_ID)!!
    private val collectionType get() = requireArguments().getSerializable(ARG_COLLECTION_TYPE) as PostCollectionType

    /**
     * presenter.commentToReplyId is read at launch time, so it reflects the mode the presenter is
     * currently in.
     */
    private fun openCreatePost() = createPost.launch(
        CreatePostActivity.intent(requireContext(), collectionId, collectionType, bestGroupId, canUpdateBestGroup, presenter.commentToReplyId)
    )

    @Suppress("UNCHECKED_CAST")
    private fun onMessagePublished(result: ActivityResult) {
        // A cancelled result, or one without data, returns here and changes nothing.
        val data = result.data?.takeIf { result.resultCode == Activity.RESULT_OK } ?: return
        // A successful result must carry the message id and text, otherwise the !! throws.
        val messageId = data.getStringExtra(CreatePostActivity.EXTRA_MESSAGE_ID)!!
        val text = data.getStringExtra(CreatePostActivity.EXTRA_TEXT)!!
        val mentions = data.getSerializableExtra(CreatePostActivity.EXTRA_MENTIONS) as List<Mention>
        val repliedPostId = data.getStringExtra(CreatePostActivity.EXTRA_REPLIED_POST_ID)
        // A replied post id marks the message as a reply. Without one it is a new post, and the
        // group chosen in CreatePostActivity is also passed on.
        if (repliedPostId != null) {
            presenter.onReplyPublished(repliedPostId, messageId, text, mentions, null)
        } else {
            presenter.onPostPublished(messageId, text, mentions, null)
            presenter.onGroupSelected(data.getStringExtra(CreatePostActivity.EXTRA_GROUP_ID))
        }
    }

    private fun openMedia(media: Media?) {
        // A null media, or one without a self link, opens nothing. Otherwise the link is handed to
        // whichever app handles ACTION_VIEW.
        media?.self?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun setContent(content: List<ForumItem>) {
        // The error view is looked up on each call, and the call is skipped when the fragment has
        // no view.
        view?.findViewById<View>(R.id.forumError)?.isVisible = false
        adapter.items = content
    }

    override fun setError() {
        view?.findViewById<View>(R.id.forumError)?.isVisible = true
    }

    override fun setBestGroup(bestGroupId: String?, canUpdateBestGroup: Boolean) {
        this.bestGroupId = bestGroupId
        this.canUpdateBestGroup = canUpdateBestGroup
    }

    override fun setMessageSent() = list.scrollToPosition(0)

    /**
     * indexOfFirst gives -1 when the comment is not in the list, and coerceAtLeast turns that into
     * row 0.
     */
    override fun setReplySent(commentId: String, newReplyCount: Int) =
        list.scrollToPosition(adapter.items.indexOfFirst { it.id == commentId }.coerceAtLeast(0))

    override fun setReplyMode(commentId: String) {
        writeButton.setText(R.string.forum_reply)
        // The cancel button is shown only when the screen was not opened in reply-only mode.
        cancelReplyButton.isVisible = !requireArguments().getBoolean(ARG_REPLY_ONLY)
    }

    override fun setCommentMode() {
        writeButton.setText(R.string.forum_new_post)
        cancelReplyButton.isVisible = false
    }

    override fun selectGroup(groupId: String?) {
        bestGroupId = groupId
    }

    override fun showPostReported() = Toast.makeText(requireContext(), R.string.forum_post_reported, Toast.LENGTH_SHORT).show()

    companion object {
        // These keys are shared by arguments() and the reads in this fragment, so renaming one
        // must keep both sides in step.
        private const val ARG_COLLECTION_ID = "collection_id"
        private const val ARG_COLLECTION_TYPE = "collection_type"
        private const val ARG_POST_ID = "post_id"
        private const val ARG_REPLY_ONLY = "reply_only"

        /** With a postId only that post is shown, its replies open; replyOnly keeps the screen replying to it. */
        fun arguments(collectionId: String, collectionType: PostCollectionType, postId: String?, replyOnly: Boolean) = bundleOf(
            ARG_COLLECTION_ID to collectionId,
            ARG_COLLECTION_TYPE to collectionType,
            ARG_POST_ID to postId,
            ARG_REPLY_ONLY to replyOnly,
        )
    }
}
