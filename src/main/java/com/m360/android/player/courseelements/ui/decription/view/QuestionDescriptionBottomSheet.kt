/*
 * Shows a question's description and media in a bottom sheet, loading the question by the id in
 * its arguments. The binding is created in onCreateView and filled only once the load succeeds;
 * any failure dismisses the sheet instead. Media is split three ways: a thumbnail for images and
 * videos, a frame for embeds, and a preview card for any media. Tapping the card or the embed
 * opens the media viewer and shows on the card whatever error the viewer reports.
 */
package com.m360.android.player.courseelements.ui.decription.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.m360.android.media.ui.image.MediaThumbnailFactory
import com.m360.android.media.ui.mediapreview.presenter.MediaPreviewUiModelMapper
import com.m360.android.media.ui.navigator.MediaViewerStarter
import com.m360.android.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.android.player.courseelements.ui.decription.presenter.DescriptionAndMediaUiModelMapper
import com.m360.android.player.databinding.QuestionDescriptionBottomSheetBinding
import com.m360.android.richtext.RichTextView
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.media.core.entity.MediaType
import com.m360.mobile.util.toId
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.launch

/** A question's description and media, over the screen it is asked from. */
class QuestionDescriptionBottomSheet : BottomSheetDialogFragment() {
    @Inject
    lateinit var getCourseElement: GetCourseElementInteractor

    @Inject
    lateinit var descriptionMapper: DescriptionAndMediaUiModelMapper

    @Inject
    lateinit var mediaThumbnailFactory: MediaThumbnailFactory

    @Inject
    lateinit var mediaPreviewUiModelMapper: MediaPreviewUiModelMapper

    @Inject
    lateinit var mediaViewerStarter: MediaViewerStarter

    @Inject
    lateinit var richTextViewOnClickListener: RichTextView.OnClickListener

    lateinit var binding: QuestionDescriptionBottomSheetBinding
        private set

    override fun onAttach(context: Context) {
        // Injects before super.onAttach, so the injected fields are set before the superclass runs
        // its own attach and restore steps.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = QuestionDescriptionBottomSheetBinding.inflate(inflater, container, false)
        // The click listener is installed as the movement method so that links in the description
        // react to taps.
        binding.descriptionView.movementMethod = richTextViewOnClickListener
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the sheet was built without newInstance's argument. The element is requested
        // as a question, with no attempt.
        val request = GetCourseElementInteractor.Request(requireArguments().getString(ARG_ID)!!.toId(), CourseElement.Type.QUESTION, null)
        lifecycleScope.launch {
            // Any failure ends the coroutine by dismissing the sheet, leaving the views unfilled.
            val response = getCourseElement.execute(request) as? GetCourseElementInteractor.Response.Success ?: return@launch dismiss()
            // The cast to Question relies on the request having asked for that type. A null
            // description clears the text.
            binding.descriptionView.text = (response.courseElement as CourseElement.Question).description?.let { descriptionMapper.map(it).text }
            val media = response.media
            // Each argument is null unless it applies. No media hides all three views. An image or
            // video gets a thumbnail and a preview card, and an embed gets its frame and a preview
            // card.
            showMedia(
                media?.takeIf { it.mediaType.isVideoOrImage }?.let(mediaThumbnailFactory::getThumbnail),
                media?.takeIf { it.mediaType == MediaType.Embed }?.self,
                media?.let(mediaPreviewUiModelMapper::map),
                binding.mediaImageView, binding.mediaEmbedView, binding.mediaPreviewView,
            )
            // One listener serves both the preview card and the tap interceptor laid over the
            // embed.
            val open = View.OnClickListener {
                val preview = mediaPreviewUiModelMapper.map(media!!)
                // Rebuilds the preview from the media and adds any error the viewer start reports,
                // so a failed open shows up on the card.
                binding.mediaPreviewView.setUiModel(preview.copy(error = mediaPreviewUiModelMapper.getMediaError(mediaViewerStarter.start(media))))
            }
            binding.mediaPreviewView.setOnClickListener(open)
            binding.mediaEmbedViewTapInterceptor.setOnClickListener(open)
        }
    }

    companion object {
        /**
         * Key shared by newInstance and onViewCreated.
         */
        private const val ARG_ID = "questionId"

        fun newInstance(questionId: String) = QuestionDescriptionBottomSheet().apply { arguments = bundleOf(ARG_ID to questionId) }
    }
}
