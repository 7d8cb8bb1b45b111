/*
 * Shows one course sheet and drives three presenters with the same sheet id, read from the
 * fragment arguments. onCreateView inflates the layout and wires it up: next and media taps go to
 * the sheet presenter, forum highlight clicks come back to this fragment, and the reactions bar is
 * handed to the delegate with the reactions presenter. onViewCreated runs after that and starts
 * the presenters, so the views exist before any model comes back through setUiModel or
 * setForumHighlights.
 */
package com.m360.android.player.courseelements.ui.sheet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.m360.android.design.forumhighlights.ForumHighlightsUiModel
import com.m360.android.design.forumhighlights.ForumHighlightsView
import com.m360.android.forum.ui.forum.view.ForumActivity
import com.m360.android.player.correction.forumhighlights.ui.ForumHighlightsContract
import com.m360.android.player.courseelements.ui.CourseElementContract
import com.m360.android.player.courseelements.ui.decription.view.showMedia
import com.m360.android.player.courseelements.ui.sheet.SheetContract
import com.m360.android.player.courseplayer.ui.reactions.bar.ReactionsBarContract
import com.m360.android.player.courseplayer.ui.reactions.bar.view.PlayerReactionsBarDelegate
import com.m360.android.player.databinding.SheetFragmentBinding
import com.m360.android.richtext.RichTextView
import com.m360.mobile.forum.core.entity.PostCollectionType
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** A sheet: its title, media and text, its forum highlights, and the reactions bar. */
class SheetFragment : DaggerFragment(), SheetContract.View, ForumHighlightsContract.View, ForumHighlightsView.ClickListener,
    CourseElementContract.FlowController {
    /**
     * Started with the sheet id in onViewCreated; the next button and both media views call into
     * it.
     */
    @Inject
    lateinit var presenter: SheetContract.Presenter

    @Inject
    lateinit var reactionsPresenter: ReactionsBarContract.Presenter

    @Inject
    lateinit var forumHighlightsPresenter: ForumHighlightsContract.Presenter

    /**
     * Attached in onCreateView, before onViewCreated starts the reactions presenter, so the
     * delegate holds its bar when models arrive.
     */
    @Inject
    lateinit var reactionsBarDelegate: PlayerReactionsBarDelegate

    /**
     * Set as the rich text view's movement method, so link taps in the sheet text go through it.
     */
    @Inject
    lateinit var richTextViewOnClickListener: RichTextView.OnClickListener

    /**
     * Replaced on each onCreateView; the private setter lets others read it but only this fragment
     * assign it.
     */
    lateinit var binding: SheetFragmentBinding
        private set

    /**
     * Read from the arguments on each use; it throws if the fragment has no arguments or no id
     * under ARG_ID.
     */
    private val sheetId get() = requireArguments().getString(ARG_ID)!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetFragmentBinding.inflate(inflater, container, false)
        binding.richTextView.movementMethod = richTextViewOnClickListener
        binding.forumHighlightsView.clickListener = this
        binding.nextButton.setOnClickListener { presenter.onNext() }
        binding.mediaView.setOnClickListener { presenter.onOpenMedia() }
        binding.mediaEmbedViewTapInterceptor.setOnClickListener { presenter.onOpenMedia() }
        reactionsBarDelegate.attach(binding.reactions, reactionsPresenter)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.start(sheetId)
        forumHighlightsPresenter.start(sheetId)
        reactionsPresenter.start(sheetId)
    }

    /**
     * Exactly one of the loader, error view and content view is visible for any model; Loading
     * needs nothing beyond that visibility.
     */
    override fun setUiModel(uiModel: SheetContract.UiModel) = with(binding) {
        loader.root.isVisible = uiModel is SheetContract.UiModel.Loading
        errorView.isVisible = uiModel is SheetContract.UiModel.Error
        contentView.isVisible = uiModel is SheetContract.UiModel.Content
        when (uiModel) {
            is SheetContract.UiModel.Error -> errorView.setUiModel(uiModel.placeholderContent)
            is SheetContract.UiModel.Content -> {
                titleView.text = uiModel.title
                richTextView.text = uiModel.content?.text
                showMedia(uiModel.mediaImage, uiModel.mediaEmbedFrame, uiModel.mediaPreview, mediaImageView, mediaEmbedView, mediaView)
                nextButton.isEnabled = uiModel.isNextEnabled
            }
            SheetContract.UiModel.Loading -> Unit
        }
    }

    override fun setForumHighlights(uiModel: ForumHighlightsUiModel) = binding.forumHighlightsView.setUiModel(uiModel)

    /**
     * Opens the forum for this sheet's posts, keyed by the sheet id and the Sheets collection
     * type.
     */
    override fun onSeeMoreClick() = startActivity(ForumActivity.intent(requireContext(), sheetId, PostCollectionType.Sheets))

    /**
     * Pops the top entry of the parent fragment manager's back stack.
     */
    override fun onElementDone() {
        parentFragmentManager.popBackStack()
    }

    companion object {
        private const val ARG_ID = "sheetId"

        /**
         * Creating the fragment here puts the id in its arguments, where sheetId reads it.
         */
        fun newInstance(sheetId: String) = SheetFragment().apply { arguments = bundleOf(ARG_ID to sheetId) }
    }
}
