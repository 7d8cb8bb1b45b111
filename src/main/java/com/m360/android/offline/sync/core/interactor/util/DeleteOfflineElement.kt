package com.m360.android.offline.sync.core.interactor.util

import com.m360.android.offline.download.downloaders.ScormAttemptTemplateDownloader
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.util.toId
import javax.inject.Inject

/**
 * Removes an offline element (an element or a media: both are kept as course elements) and its file, unless other
 * offline content still depends on it.
 */
class DeleteOfflineElement @Inject constructor(
    private val elementRepository: CourseElementRepository,
    private val offlineContentRepository: OfflineContentRepository,
    private val scormDownloader: ScormAttemptTemplateDownloader,
    private val mediaContentRepository: MediaContentRepository,
) {
    suspend operator fun invoke(elementId: String) {
        if (offlineContentRepository.isDependency(elementId)) return
        offlineContentRepository.remove(elementId)
        elementRepository.deleteCourseElement(elementId)
        mediaContentRepository.deleteLocalMediaThumbnail(elementId.toId<Any>())
    }
}
