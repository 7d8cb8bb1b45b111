/*
 * Lets the user compose a forum message and returns its id to the caller as the activity result.
 * Typing drives suggestion lookups through MentionRepository, and picked suggestions accumulate in
 * mentions. For posts, each pick queues a group update through UpdateMentionGroupInteractor. These
 * updates and the initial best-group lookup are chained through groupUpdate, and publishing joins
 * that job first.
 */
package com.m360.android.forum.ui.createpost.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import com.m360.android.R
import com.m360.android.forum.core.boundary.BestGroupForPublishingRepository
import com.m360.android.forum.core.boundary.MentionRepository
import com.m360.android.forum.core.entity.Suggestion
import com.m360.android.forum.core.entity.SuggestionContext
import com.m360.android.forum.core.interactor.PublishPostInteractor
import com.m360.android.forum.core.interactor.PublishReplyInteractor
import com.m360.android.forum.core.interactor.UpdateMentionGroupInteractor
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.util.getOrNull
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Writes a post, or a reply when a replied post is given. Typing "@word" suggests users and groups to mention; a
 * post's group may then change to one that reaches them. The result gives the new message to the forum.
 */
class CreatePostActivity : DaggerAppCompatActivity() {

    /**
     * Built by CreatePostModule from this activity's intent; its targetCollection is also the type
     * used when publishing.
     */
    @Inject lateinit var suggestionContext: SuggestionContext
    @Inject lateinit var publishPost: PublishPostInteractor
    @Inject lateinit var publishReply: PublishReplyInteractor
    @Inject lateinit var mentionRepository: MentionRepository
    @Inject lateinit var updateMentionGroup: UpdateMentionGroupInteractor
    @Inject lateinit var bestGroupRepository: BestGroupForPublishingRepository

    private lateinit var input: EditText
    private lateinit var suggestionsView: LinearLayout
    /**
     * Every picked suggestion, in pick order. updateGroup rewrites their disabled flags, and
     * publish sends a copy of the list.
     */
    private val mentions = mutableListOf<Mention>()
    /**
     * Starts from the intent's group. For posts, it can then be replaced by the best publishing
     * group and later by better groups found for the mentions.
     */
    private var groupId: String? = null
    /** The last change of groupId under way; publishing waits for it. */
    private var groupUpdate: Job? = null
    private val repliedPostId get() = intent.getStringExtra(EXTRA_REPLIED_POST_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_post)
        input = findViewById(R.id.createPostInput)
        suggestionsView = findViewById(R.id.createPostSuggestions)
        groupId = intent.getStringExtra(EXTRA_GROUP_ID)
        // Only a new post with no given group asks for the best group; if that lookup fails,
        // getOrNull leaves groupId null.
        if (groupId == null && repliedPostId == null) {
            groupUpdate = lifecycleScope.launch { groupId = bestGroupRepository.getBestGroupIdForPublishing().getOrNull() }
        }
        // Replacing a picked word also fires this. The text then ends in a space, so the mention
        // word is missing and the list clears.
        input.doAfterTextChanged { showSuggestions() }
        findViewById<TextView>(R.id.createPostPublish).setOnClickListener { publish() }
    }

    /** The word being typed, when it starts a mention. */
    private fun mentionWord() = input.text.substring(0, input.selectionStart).substringAfterLast(' ')
        .takeIf { it.length > 1 && it.startsWith("@") }

    private fun showSuggestions() {
        suggestionsView.removeAllViews()
        val word = mentionWord() ?: return
        lifecycleScope.launch {
            val suggestions = mentionRepository.getSuggestion(word.drop(1), suggestionContext).getOrNull().orEmpty()
            // Results for a word that is no longer being typed are dropped, so suggestions for an
            // outdated word never appear.
            if (mentionWord() != word) return@launch
            suggestions.filter { it.selectable }.forEach { suggestion ->
                suggestionsView.addView(TextView(this@CreatePostActivity).apply {
                    text = suggestion.name
                    setOnClickListener { onSuggestionPicked(word, suggestion) }
                })
            }
        }
    }

    private fun onSuggestionPicked(word: String, suggestion: Suggestion) {
        val end = input.selectionStart
        mentions += Mention(suggestion.id, suggestion.isGroup, disabled = false)
        input.text.replace(end - word.length, end, "@${suggestion.name} ")
        // Captured before the reply check so the new job can wait on it; replies return here and
        // keep the mention without any group update.
        val previousUpdate = groupUpdate
        if (repliedPostId != null) return
        groupUpdate = lifecycleScope.launch {
            // Joining keeps group updates in pick order and after the initial best-group lookup,
            // so each update reads the groupId left by the one before.
            previousUpdate?.join()
            updateGroup()
        }
    }

    /** Moves the post to a group reaching the mentions, if allowed, and flags those it still can't reach. */
    private suspend fun updateGroup() {
        // Users and groups are split by isGroup. A null groupId is sent as an empty string, and
        // permission to change the group comes from the intent, defaulting to false.
        val request = UpdateMentionGroupInteractor.Request(
            groupId.orEmpty(),
            intent.getBooleanExtra(EXTRA_CAN_UPDATE_GROUP, false),
            mentions.filterNot { it.isGroup }.map { it.id },
            mentions.filter { it.isGroup }.map { it.id },
        )
        // Any response other than Success leaves groupId and the mentions untouched.
        val update = updateMentionGroup.load(request) as? UpdateMentionGroupInteractor.Response.Success ?: return
        update.betterGroupId?.let { groupId = it }
        // Each flag is recomputed from the latest response, so a mention disabled by an earlier
        // update becomes enabled again if it is no longer listed.
        mentions.replaceAll { it.copy(disabled = it.id in update.disabledMentionIds) }
    }

    private fun publish() = lifecycleScope.launch {
        groupUpdate?.join()
        val text = input.text.toString()
        // The local copy can be smart-cast to non-null in the reply branch; the intent-backed
        // getter cannot.
        val repliedPostId = repliedPostId
        val type = suggestionContext.targetCollection
        // Replies target the replied post and ignore groupId, while posts target the collection
        // with groupId. Both send no attachment, and a failed publish yields null.
        val messageId = if (repliedPostId != null) {
            val request = PublishReplyInteractor.Request(type, repliedPostId, text, null, mentions.toList())
            (publishReply.publish(request) as? PublishReplyInteractor.Response.Success)?.replyId
        } else {
            val request = PublishPostInteractor.Request(type, suggestionContext.targetId, groupId, text, null, mentions.toList())
            (publishPost.publish(request) as? PublishPostInteractor.Response.Success)?.postId
        }
        // On failure the screen stays open with the text kept, so the user can try again.
        if (messageId == null) {
            Toast.makeText(this@CreatePostActivity, R.string.create_post_error, Toast.LENGTH_LONG).show()
            return@launch
        }
        // The result carries the message id, the text, an ArrayList copy of the mentions, the
        // replied post id and the final groupId.
        setResult(
            RESULT_OK,
            Intent().putExtra(EXTRA_MESSAGE_ID, messageId).putExtra(EXTRA_TEXT, text).putExtra(EXTRA_MENTIONS, ArrayList(mentions))
                .putExtra(EXTRA_REPLIED_POST_ID, repliedPostId).putExtra(EXTRA_GROUP_ID, groupId),
        )
        finish()
    }

    companion object {
        const val EXTRA_COLLECTION_ID = "collection_id"
        const val EXTRA_COLLECTION_TYPE = "collection_type"
        const val EXTRA_GROUP_ID = "group_id"
        const val EXTRA_CAN_UPDATE_GROUP = "can_update_group"
        const val EXTRA_REPLIED_POST_ID = "replied_post_id"
        const val EXTRA_MESSAGE_ID = "message_id"
        const val EXTRA_TEXT = "text"
        const val EXTRA_MENTIONS = "mentions"

        /**
         * A null groupId or repliedPostId is stored as a null extra, which getStringExtra reads
         * back as null.
         */
        @Suppress("LongParameterList")
        fun intent(
            context: Context,
            collectionId: String,
            collectionType: PostCollectionType,
            groupId: String?,
            canUpdateGroup: Boolean,
            repliedPostId: String?,
        ): Intent = Intent(context, CreatePostActivity::class.java)
            .putExtra(EXTRA_COLLECTION_ID, collectionId)
            .putExtra(EXTRA_COLLECTION_TYPE, collectionType)
            .putExtra(EXTRA_GROUP_ID, groupId)
            .putExtra(EXTRA_CAN_UPDATE_GROUP, canUpdateGroup)
            .putExtra(EXTRA_REPLIED_POST_ID, repliedPostId)
    }
}
