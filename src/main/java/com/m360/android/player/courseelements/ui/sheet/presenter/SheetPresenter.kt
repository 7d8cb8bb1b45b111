/*
 * Loads a sheet element and keeps the screen model in one property whose setter pushes each new
 * value to the view. A load either succeeds into the mapped content, remembering the media for
 * later opening, or fails into an error placeholder built from the error's title and description.
 * Opening media first marks it as loading, then records what the viewer start returned.
 */
package com.m360.android.player.courseelements.ui.sheet.presenter

import com.m360.android.design.list.PlaceholderViewUiModel
import com.m360.android.media.ui.navigator.MediaViewerStarter
import com.m360.android.player.courseelements.core.interactor.GetCourseElementInteractor
import com.m360.android.player.courseelements.ui.CourseElementContract
import com.m360.android.player.courseelements.ui.sheet.SheetContract
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.media.core.entity.Media
import com.m360.mobile.util.toId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetPresenter @Inject constructor(
    private val view: SheetContract.View,
    private val flowController: CourseElementContract.FlowController,
    private val uiScope: CoroutineScope,
    private val getCourseElement: GetCourseElementInteractor,
    private val uiModelMapper: SheetUiModelMapper,
    private val mediaViewerStarter: MediaViewerStarter,
) : SheetContract.Presenter {
    /**
     * Every assignment is rendered at once, even when it repeats the current value.
     */
    private var uiModel: SheetContract.UiModel = SheetContract.UiModel.Loading
        set(value) {
            field = value
            view.setUiModel(value)
        }
    /**
     * Null until a load succeeds, and still null after one if the sheet has no media.
     */
    private var media: Media? = null

    override fun start(courseElementId: String) {
        // Set before launching, so the view drops any earlier state while the load is running.
        uiModel = SheetContract.UiModel.Loading
        uiScope.launch {
            val request = GetCourseElementInteractor.Request(courseElementId.toId(), CourseElement.Type.SHEET, null)
            uiModel = when (val response = getCourseElement.execute(request)) {
                is GetCourseElementInteractor.Response.Success -> uiModelMapper.map(response).also { media = response.media }
                is GetCourseElementInteractor.Response.Failure -> ErrorUiModelMapper().mapError(response.error).let {
                    SheetContract.UiModel.Error(PlaceholderViewUiModel(it.title, it.errorDescription))
                }
            }
        }
    }

    override fun onNext() = flowController.onElementDone()

    override fun onOpenMedia() {
        // Does nothing before a successful load, or for a sheet without media.
        val media = media ?: return
        uiModel = uiModelMapper.withMediaLoading(uiModel, true)
        // The loading state is rendered before the viewer starts. The start's result is then
        // merged into the model as it stands at that point.
        uiModel = uiModelMapper.withMediaStarted(uiModel, mediaViewerStarter.start(media))
    }
}
