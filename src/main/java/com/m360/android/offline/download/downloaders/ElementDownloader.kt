/*
 * Fetches course elements so they are kept offline, and downloads media files. CourseDownloader
 * first calls downloadElements, which fetches sheets and questions and returns the media ids they
 * hold. It then calls downloadMedias, which downloads them in order, counting each down on the
 * tracker and stopping at the first failure or cancel. A media whose tracker was cancelled during
 * its download isn't recorded, and its stored parts are removed unless other offline content
 * depends on it.
 */
package com.m360.android.offline.download.downloaders

import com.m360.android.core.offline.core.entity.Dependencies
import com.m360.android.offline.download.GlobalDownloadNotificationHandler
import com.m360.android.offline.download.downloadManager.DownloadManager
import com.m360.android.offline.download.utils.DiskSpaceWatcher
import com.m360.android.richtext.RichTextParser
import com.m360.mobile.course.core.boundary.CorrectionRepository
import com.m360.mobile.course.core.boundary.CourseElementRepository
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.entity.OfflineContent
import com.m360.mobile.util.coroutines.Dispatchers
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.util.toId
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking

class ElementDownloader @Inject constructor(
    urlConfig: UrlConfig,
    private val courseElementRepository: CourseElementRepository,
    private val correctionRepository: CorrectionRepository,
    private val offlineContentRepository: OfflineContentRepository,
    private val mediaRepository: MediaRepository,
    private val mediaContentRepository: MediaContentRepository,
    downloadManager: DownloadManager,
    private val scormDownloader: ScormAttemptTemplateDownloader,
    notificationHandler: GlobalDownloadNotificationHandler,
    richTextParser: RichTextParser,
    diskSpaceWatcher: DiskSpaceWatcher,
) : Downloader(urlConfig, richTextParser, downloadManager, notificationHandler, diskSpaceWatcher) {

    /**
     * Fetches each sheet and question, with a question's correction, so that they are kept; returns the medias they
     * show. A media element is the media of its id; polls and external contents have nothing to fetch.
     */
    fun downloadElements(elements: List<Dependencies.Element>): List<String> = runBlocking(Dispatchers.IO) {
        // The results keep element order, and a media found in several elements appears several
        // times.
        elements.flatMap { element ->
            when (element.type) {
                // The fetches run one at a time; a failed one throws out of runBlocking and stops
                // the whole list.
                CourseElement.Type.SHEET, CourseElement.Type.QUESTION -> downloadElement(element)
                // A media element contributes its own id, with nothing fetched here.
                CourseElement.Type.MEDIA -> listOf(element.id)
                else -> emptyList()
            }
        }
    }

    private suspend fun downloadElement(element: Dependencies.Element): List<String> {
        // getOrThrow passes a failed fetch up to the caller, which fails the course.
        val courseElement = courseElementRepository.getCourseElement(element.id.toId(), element.type).getOrThrow()
        // For a question the correction is fetched too, so the medias of its explanation are kept.
        // For example, a question with its own media and a description and an explanation each
        // naming one media gives three ids.
        val texts = when (courseElement) {
            is CourseElement.Sheet -> listOfNotNull(courseElement.htmlBody)
            is CourseElement.Question ->
                listOfNotNull(courseElement.description, correctionRepository.getCorrection(element.id).getOrThrow().explanation)
        }
        // The element's own media comes first, then those of its texts in order.
        return listOfNotNull(courseElement.mediaId?.raw) + texts.flatMap(::getMediasInRichText)
    }

    /** Downloads and records each media's file; tracker hears of every entry, duplicates included, or of the failure. */
    fun downloadMedias(mediaIds: List<String>, tracker: Tracker) {
        for (id in mediaIds) {
            // Checked before each media, so a cancel stops between files, and the rest are not
            // counted down.
            if (tracker.isCancelled) return
            try {
                downloadMedia(id, tracker)
            } catch (e: Exception) {
                // The first failure fails tracker, and through it its fathers, and skips the
                // remaining medias.
                tracker.failed(e)
                return
            }
            // Counted only once the media has been downloaded without an exception.
            tracker.childHasFinished()
        }
    }

    /** One whose download was cancelled meanwhile isn't recorded, and what was kept of it goes unless other content has it. */
    private fun downloadMedia(id: String, tracker: Tracker) = runBlocking(Dispatchers.IO) {
        val media = mediaRepository.getMedia(id.toId(), Duration.ZERO).getOrThrow()
        val content = mediaContentRepository.getMediaThumbnail(media.toSimpleMedia())
        // Progress is logged through mediaDownloadCallback; a failure throws to downloadMedias.
        mediaContentRepository.downloadMediaThumbnail(content, mediaDownloadCallback).getOrThrow()
        // Checked after the file download, since a cancel may have come while the file was
        // downloading.
        if (!tracker.isCancelled) {
            // Recorded as offline content of type ELEMENT with no dependencies.
            offlineContentRepository.store(OfflineContent(id, OfflineContent.Type.ELEMENT, emptyMap(), emptyList())).getOrThrow()
        } else if (!offlineContentRepository.isDependency(id)) {
            courseElementRepository.deleteCourseElement(id)
            mediaContentRepository.deleteLocalMediaThumbnail(id.toId<Any>())
        }
    }

    /**
     * Cancels the id in the DownloadManager, which also cancels downloads whose trackers have it
     * as a father.
     */
    override fun cancel(id: String) = downloadManager.hasBeenCancelled(id)
}
