/*
 * Keeps the view's download badge in step with the course's offline state. start reads the current
 * state and subscribes to DownloadCenter, whose callbacks map onto DownloadState values.
 * onDownload and onDelete call the interactors. Every view update is launched on the injected UI
 * scope.
 */
package com.m360.android.navigation.course.presenter

import com.m360.android.navigation.course.CourseFragmentContract
import com.m360.android.offline.OfflineAnalytics
import com.m360.android.offline.download.DownloadCenter
import com.m360.android.offline.download.core.CourseDownloadInteractor
import com.m360.android.offline.download.utils.DownloadCallback
import com.m360.android.offline.sync.core.interactor.DeleteOfflineCourseInteractor
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.offline.core.entity.DownloadState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The course's offline download. In shared mode the device's offline content follows the company's choice, so the
 * user can't download or delete a course.
 */
class CourseFragmentPresenter @Inject constructor(
    private val view: CourseFragmentContract.View,
    private val uiScope: CoroutineScope,
    private val courseDownloader: CourseDownloadInteractor,
    private val offlineCourseDeleter: DeleteOfflineCourseInteractor,
    private val downloadCenter: DownloadCenter,
    private val offlineAnalytics: OfflineAnalytics,
    private val sharedModeRepository: SharedModeRepository,
) : CourseFragmentContract.Presenter {
    /**
     * Set by start, and read by onDownload and onDelete, so calling either of them first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var courseId: String

    /** Download events come on the downloading thread. */
    private val downloadCallback = object : DownloadCallback {
        override fun started(id: String) = show(DownloadState.DOWNLOADING)

        override fun finished(id: String) = show(DownloadState.DOWNLOADED)

        override fun cancel(id: String) = show(DownloadState.DOWNLOADABLE)

        override fun error(exception: Exception?, id: String) = show(DownloadState.ERROR_WHILE_DOWNLOADING)
    }

    override fun start(courseId: String, canBeOffline: Boolean) {
        this.courseId = courseId
        // A course that can't be downloaded gets no subscription and no state lookup, so its badge
        // stays NOT_DOWNLOADABLE.
        if (!canBeOffline || sharedModeRepository.isSharedModeActivated()) {
            view.setDownloadState(DownloadState.NOT_DOWNLOADABLE)
            return
        }
        downloadCenter.subscribe(courseId, downloadCallback)
        uiScope.launch { view.setDownloadState(courseDownloader.getDownloadState(courseId)) }
    }

    override fun onDownload() {
        uiScope.launch {
            // The badge is not set here; it moves only through the subscription's callbacks. The
            // analytics event is sent only after download returns without throwing.
            courseDownloader.download(courseId)
            offlineAnalytics.onOfflineCourseDownload()
        }
    }

    override fun onDelete() {
        uiScope.launch {
            offlineCourseDeleter.delete(courseId)
            // The state is read again after deletion, so the badge shows what is left without
            // waiting for a callback.
            view.setDownloadState(courseDownloader.getDownloadState(courseId))
        }
    }

    private fun show(state: DownloadState) {
        uiScope.launch { view.setDownloadState(state) }
    }
}
