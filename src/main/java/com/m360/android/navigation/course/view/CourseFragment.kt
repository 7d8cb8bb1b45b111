/*
 * Fills a course screen from a ModuleUiModel.Course and wires its buttons. onCreateView must run
 * before setCourse, because setCourse writes into the binding it creates. setCourse also starts
 * the presenter, which then pushes download states back through setDownloadState. A tap on the
 * download button reads that last state to choose between downloading and deleting. Element taps
 * and the start button both go through open, which hands sheets to the host activity and shows
 * question descriptions in a bottom sheet.
 */
package com.m360.android.navigation.course.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.m360.android.databinding.CourseFragmentBinding
import com.m360.android.navigation.course.CourseFragmentContract
import com.m360.android.player.courseelements.ui.decription.view.QuestionDescriptionBottomSheet
import com.m360.android.richtext.RichTextUiModelMapper
import com.m360.android.richtext.RichTextView
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.course.data.api.getApiName
import com.m360.mobile.design.CourseElementUiModel
import com.m360.mobile.design.ModuleUiModel
import com.m360.mobile.offline.core.entity.DownloadState
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/** A course's page: its header, description and elements, its start button and its offline download. */
class CourseFragment : DaggerFragment(), CourseFragmentContract.View {
    @Inject
    lateinit var presenter: CourseFragmentContract.Presenter

    @Inject
    lateinit var richTextUiModelMapper: RichTextUiModelMapper

    @Inject
    lateinit var richTextViewOnClickListener: RichTextView.OnClickListener

    @Inject
    lateinit var configRepository: ConfigRepository

    /**
     * Assigned in onCreateView. Any call that touches it before then throws, because the property
     * is lateinit.
     */
    lateinit var binding: CourseFragmentBinding
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CourseFragmentBinding.inflate(inflater, container, false)
        binding.descriptionView.movementMethod = richTextViewOnClickListener
        // The host activity must be a CourseActivity, otherwise this cast throws; open relies on
        // the same cast.
        binding.closeView.setOnClickListener { (requireActivity() as CourseActivity).close() }
        binding.downloadView.setOnClickListener {
            // A download starts from the downloadable or failed state, and a downloaded course is
            // deleted. Taps in any other state, such as while a download runs, do nothing.
            when (binding.downloadView.state) {
                DownloadState.DOWNLOADABLE, DownloadState.ERROR_WHILE_DOWNLOADING -> presenter.onDownload()
                DownloadState.DOWNLOADED -> presenter.onDelete()
                else -> Unit
            }
        }
        return binding.root
    }

    fun setCourse(course: ModuleUiModel.Course, canBeOffline: Boolean) = with(binding) {
        moduleView.setUiModel(course.module)
        descriptionView.text = course.description?.let { richTextUiModelMapper.map(it).text }
        descriptionView.isVisible = course.module.showRegularModuleContent
        // A new adapter is built on each call, so calling setCourse again replaces the whole list.
        elementsView.adapter = CourseElementsAdapter(course.elements, ::open)
        startContainer.isVisible = course.shouldShowElements
        // The start button opens the last reachable element. For example, with elements A and B
        // reachable and C not, it opens B. If no element is reachable, the tap does nothing.
        startView.root.setOnClickListener { course.elements.lastOrNull { it.isReachable }?.let(::open) }
        languageView.text = course.currentLanguage
        languageView.isVisible = course.isMultiLangModule
        // Downloading is offered only when the caller allows offline use and the config flag is
        // on. A false in either one passes false.
        presenter.start(course.courseId, canBeOffline && configRepository.isCourseDownloadEnabled)
    }

    /** Sheets and question descriptions are the elements this app plays. */
    private fun open(element: CourseElementUiModel) {
        // Types are matched against their API names. Elements of any other type do nothing when
        // tapped.
        when (element.type) {
            CourseElement.Type.SHEET.getApiName() -> (requireActivity() as CourseActivity).openSheet(element.id)
            CourseElement.Type.QUESTION.getApiName() ->
                QuestionDescriptionBottomSheet.newInstance(element.id).show(childFragmentManager, null)
        }
    }

    /**
     * This is the state the download button's click handler reads back to choose its action.
     */
    override fun setDownloadState(state: DownloadState) {
        binding.downloadView.state = state
    }
}
