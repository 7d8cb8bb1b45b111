/*
 * Deletes a course's offline content in order: the stored record, then its downloaded flag, then
 * each element dependency through DeleteOfflineElement. DeleteOfflineElement checks every element
 * against other offline content in the same way.
 */
package com.m360.android.offline.sync.core.interactor.util

import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.offline.core.entity.OfflineContent
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.toId
import javax.inject.Inject

/** Removes an offline course and then its elements, unless other offline content still depends on it. */
class DeleteOfflineCourse @Inject constructor(
    private val courseOfflineRepository: CourseOfflineRepository,
    private val sharedModeRepository: SharedModeRepository,
    private val offlineContentRepository: OfflineContentRepository,
    private val attemptRepository: AttemptRepository,
    private val mediaContentRepository: MediaContentRepository,
    private val deleteOfflineElement: DeleteOfflineElement,
) {
    /**
     * It suspends; the course download callbacks run it inside runBlocking.
     */
    suspend operator fun invoke(courseId: String) {
        // A course still needed by other offline content is left whole.
        if (offlineContentRepository.isDependency(courseId)) return
        // When nothing is stored or the read fails, getOrNull makes it return here with nothing
        // deleted.
        val offlineContent = offlineContentRepository.get(courseId).getOrNull() ?: return
        offlineContentRepository.remove(courseId)
        courseOfflineRepository.setDownloaded(courseId.toId(), false)
        // Elements that other content still needs stay, since DeleteOfflineElement checks each
        // one.
        offlineContent.dependencies[OfflineContent.Type.ELEMENT]?.forEach { deleteOfflineElement(it) }
    }
}
