/*
 * Loads an element's forum on each start and shows its most liked comments through the mapper.
 */
package com.m360.android.player.correction.forumhighlights.ui.presenter

import com.m360.android.forum.core.interactor.GetForumInteractor
import com.m360.android.player.correction.forumhighlights.ui.ForumHighlightsContract
import com.m360.mobile.forum.core.entity.PostCollectionType
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The most liked comments of the element's forum (of the given type); none when it can't be loaded. */
internal class ForumHighlightsPresenter @Inject constructor(
    private val view: ForumHighlightsContract.View,
    private val scope: CoroutineScope,
    private val getForumInteractor: GetForumInteractor,
    private val mapper: ForumHighlightsUiModelMapper,
    private val forumType: PostCollectionType,
) : ForumHighlightsContract.Presenter {

    override fun start(elementId: String) {
        scope.launch {
            val response = getForumInteractor.getForum(GetForumInteractor.Request(forumType, elementId, null))
            // Any response that is not a success becomes an empty list, so the view still gets an
            // empty highlights model rather than nothing.
            val comments = (response as? GetForumInteractor.Response.Success)?.comments.orEmpty()
            // Sorts by like count, highest first, then keeps the first three. For example, likes
            // of 5, 12, 0 and 7 keep 12, 7 and 5. With fewer than three comments, all of them are
            // kept, and ties keep their forum order because the sort is stable.
            view.setForumHighlights(mapper.map(comments.sortedByDescending { it.likeCount }.take(HIGHLIGHT_COUNT)))
        }
    }

    private companion object {
        const val HIGHLIGHT_COUNT = 3
    }
}
