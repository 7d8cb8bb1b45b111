/*
 * Shows a question's correction in a pager above a reactions bar, and acts as the view for the
 * correction and forum highlights presenters. onViewCreated builds the adapter and pager before it
 * starts the three presenters, each with the question id from the arguments. Models that the
 * presenters deliver are pushed into the adapter's properties. The reactions bar is scrolled in
 * step with both the selected page and the detail page's own scrolling.
 */
package com.m360.android.player.correction.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.m360.android.design.forumhighlights.ForumHighlightsUiModel
import com.m360.android.design.forumhighlights.ForumHighlightsView
import com.m360.android.design.reactions.PlayerReactionsBar
import com.m360.android.design.reactions.initPlayerReactionsBarScrollListener
import com.m360.android.forum.ui.forum.view.ForumActivity
import com.m360.android.player.R
import com.m360.android.player.correction.CorrectionContract
import com.m360.android.player.correction.forumhighlights.ui.ForumHighlightsContract
import com.m360.android.player.courseplayer.ui.reactions.bar.ReactionsBarContract
import com.m360.android.player.courseplayer.ui.reactions.bar.view.PlayerReactionsBarDelegate
import com.m360.android.richtext.RichTextViewOnClickListener
import com.m360.mobile.forum.core.entity.PostCollectionType
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** The correction of a question: its forum highlights, then its detail, above the reactions bar. */
class CorrectionFragment : DaggerFragment(), CorrectionContract.View, ForumHighlightsContract.View, ForumHighlightsView.ClickListener {

    @Inject
    lateinit var presenter: CorrectionContract.Presenter

    @Inject
    lateinit var reactionsPresenter: ReactionsBarContract.Presenter

    @Inject
    lateinit var forumHighlightPresenter: ForumHighlightsContract.Presenter

    @Inject
    lateinit var richTextClickListener: RichTextViewOnClickListener

    @Inject
    lateinit var reactionsBarDelegate: PlayerReactionsBarDelegate

    /**
     * Must be assigned before the presenters start, because their callbacks write into it.
     */
    private lateinit var adapter: CorrectionPagerAdapter

    /**
     * Throws if the fragment was created without arguments or without the id; build them with
     * arguments().
     */
    private val questionId get() = requireArguments().getString(ARG_QUESTION_ID)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.correction_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val reactionsBar = view.findViewById<PlayerReactionsBar>(R.id.reactions)
        // Attached before the reactions presenter starts, because the delegate is that presenter's
        // view.
        reactionsBarDelegate.attach(reactionsBar, reactionsPresenter)
        val scrollManager = ReactionsBarScrollManager(reactionsBar)
        // The last lambda receives each detail page's scrolling view and hooks it to the scroll
        // manager, so the reactions bar follows that page's scroll.
        adapter = CorrectionPagerAdapter(this, richTextClickListener, { presenter.onNextClicked() }) { scrollingView ->
            scrollingView.initPlayerReactionsBarScrollListener(scrollManager::onCorrectionDetailScrolled)
        }
        view.findViewById<ViewPager2>(R.id.correctionPager).also { pager ->
            pager.adapter = adapter
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // DETAIL_PAGE is 1, so the scroll manager learns whether the detail page or some
                // other page is now selected.
                override fun onPageSelected(position: Int) = scrollManager.onViewPagerScrolled(position == DETAIL_PAGE)
            })
        }
        // The three loads run independently, so their results may reach the view in any order.
        presenter.start(questionId)
        forumHighlightPresenter.start(questionId)
        reactionsPresenter.start(questionId)
    }

    override fun setUiModel(uiModel: CorrectionContract.UiModel) {
        // The view is null once it has been destroyed; in that case the error flag is skipped.
        view?.findViewById<View>(R.id.correctionError)?.isVisible = uiModel is CorrectionContract.UiModel.Error
        // Content replaces the adapter's correction, while Error clears it to null and leaves only
        // the error view showing.
        adapter.correction = uiModel as? CorrectionContract.UiModel.Content
    }

    override fun setForumHighlights(uiModel: ForumHighlightsUiModel) {
        adapter.forumHighlight = uiModel
    }

    /**
     * Opens the full forum of the same question, matching the question forum type the highlights
     * were loaded from.
     */
    override fun onSeeMoreClick() = startActivity(ForumActivity.intent(requireContext(), questionId, PostCollectionType.Questions))

    /**
     * Finishes the whole hosting activity, not just this fragment.
     */
    override fun close() = requireActivity().finish()

    companion object {
        private const val ARG_QUESTION_ID = "question_id"
        private const val DETAIL_PAGE = 1

        // This is the bundle CorrectionActivity passes on as the fragment's arguments.
        fun arguments(questionId: String) = bundleOf(ARG_QUESTION_ID to questionId)
    }
}
