/*
 * Downloads one course for offline use. It fetches the course and its elements, stores the ids
 * they depend on as the course's offline content, then downloads every media under a Tracker
 * registered with the DownloadManager. The lock per id serializes requests for the same course,
 * and the DownloadManager's running map lets a second request attach its tracker as a father
 * instead of starting again. The end goes through the tracker: each media counts down, and the
 * course's own child is counted last. The DownloadManager then calls CourseDownloadCallback, which
 * marks the course offline for the current user, or deletes it on error or cancel.
 */
package com.m360.android.offline.download.downloaders

import com.m360.android.core.offline.core.entity.Dependencies
import com.m360.android.offline.download.GlobalDownloadNotificationHandler
import com.m360.android.offline.download.downloadManager.DownloadManager
import com.m360.android.offline.download.utils.BaseDownloadCallback
import com.m360.android.offline.download.utils.DiskSpaceWatcher
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.android.richtext.RichTextParser
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.util.coroutines.Dispatchers
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.getOrThrow
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.util.toId
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking

class CourseDownloader @Inject constructor(
    urlConfig: UrlConfig,
    richTextParser: RichTextParser,
    private val courseRepository: CourseRepository,
    private val courseOfflineRepository: CourseOfflineRepository,
    private val elementDownloader: ElementDownloader,
    private val mediaContentRepository: MediaContentRepository,
    downloadManager: DownloadManager,
    notificationHandler: GlobalDownloadNotificationHandler,
    private val accountRepository: AccountRepository,
    private val offlineContentRepository: OfflineContentRepository,
    private val deleteOfflineCourse: DeleteOfflineCourse,
    diskSpaceWatcher: DiskSpaceWatcher,
) : Downloader(urlConfig, richTextParser, downloadManager, notificationHandler, diskSpaceWatcher) {

    /**
     * tracker hears once of each course of both lists: a not downloadable one at once, a downloadable one when it is
     * downloaded (at once when the user already has it, unless force).
     */
    fun downloadCourses(downloadable: List<String>, notDownloadable: List<String>, tracker: Tracker, force: Boolean) {
        // Each course that can't be downloaded counts tracker down once, right away.
        notDownloadable.forEach { _ -> tracker.childHasFinished() }
        // The downloadable courses run one after the other on this thread, since download blocks
        // until the course's medias are done.
        downloadable.forEach { download(it, tracker, force) }
    }

    /** A course on its own, from its screen. */
    fun download(id: String) = download(id, null, force = false)

    /**
     * DOWNLOADING is checked first, so a forced re-download of a course the user already has
     * reports DOWNLOADING while it runs.
     */
    fun getDownloadState(id: String) = when {
        // Called with no tracker, so this only checks and attaches nothing.
        downloadManager.isAlreadyDownloading(id) -> DownloadState.DOWNLOADING
        isAlreadyDownloaded(id) -> DownloadState.DOWNLOADED
        else -> DownloadState.DOWNLOADABLE
    }

    /**
     * The lock for id is held for the whole download, so two calls for the same course run one
     * after the other, never together.
     */
    private fun download(id: String, tracker: Tracker?, force: Boolean): Unit = synchronized(locker.getLocker(id)) {
        // A cancelled father stops here before anything is fetched. When the course is already
        // running, tracker becomes one more father of its tracker and hears of its end, so nothing
        // starts twice.
        if (tracker?.isCancelled == true || downloadManager.isAlreadyDownloading(id, tracker)) return
        // Without force, a course the current user already has counts as one finished child at
        // once; with a null tracker, as from its screen, nothing is told.
        if (!force && isAlreadyDownloaded(id)) {
            tracker?.childHasFinished()
            return
        }
        // This tracker reports to the DownloadManager under the course id.
        val courseTracker = Tracker(id, downloadManager, CourseNotificationWrapper(notificationHandler, id))
        // A null tracker adds no father.
        courseTracker.addFatherTracker(tracker)
        try {
            // Throws when free space is under the watcher's minimum. The catch below then fails
            // courseTracker and its fathers, but the id isn't running yet, so the DownloadManager
            // calls no callback.
            checkDiskSpace()
            // Blocks on the IO dispatcher until the course is fetched; getOrThrow turns a failed
            // result into the exception caught below.
            val course = runBlocking(Dispatchers.IO) { courseRepository.getCourse(id.toId(), Duration.ZERO) }.getOrThrow()
            val dependencies = Dependencies()
            dependencies.mediaIds.addAll(getMediasInRichText(course.description))
            dependencies.elements.addAll(course.elements.map { Dependencies.Element(it.id.raw, it.type) })
            dependencies.mediaIds.addAll(elementDownloader.downloadElements(dependencies.elements))
            // Stored before the download is registered, so a later error or cancel callback finds
            // an offline content for DeleteOfflineCourse to remove.
            offlineContentRepository.store(dependencies.toCourseOfflineContent(id)).getOrThrow()
            // One child per media, and one for the course itself, which has been fetched with its elements.
            courseTracker.runningChildNumber = dependencies.mediaIds.size + 1
            // Registered only after the count is set, so the tracker can't reach zero early; from
            // here a failure also reaches CourseDownloadCallback.error.
            downloadManager.startDownload(id, courseTracker, CourseDownloadCallback())
            // With two medias the count is 3: downloadMedias counts 3 to 2 to 1, and the call
            // below brings it to 0, which finishes the course. A media listed twice is downloaded
            // and counted twice, matching the size used above.
            elementDownloader.downloadMedias(dependencies.mediaIds, courseTracker)
            // Cancelled with its father: it ends, and what it kept is removed.
            if (courseTracker.isCancelled) cancel(id) else courseTracker.childHasFinished()
        } catch (e: Exception) {
            // Failures from downloadMedias are handled there; this catches those from the disk
            // check, the fetches, the store and registration.
            courseTracker.failed(e)
        }
    }

    /**
     * With no account user this reports false, so the course counts as downloadable.
     */
    private fun isAlreadyDownloaded(id: String) = runBlocking(Dispatchers.IO) {
        val userId = accountRepository.getAccountUser().getOrNull()?.id ?: return@runBlocking false
        id.toId<Course>() in courseOfflineRepository.getOfflineCourseIds(userId)
    }

    /**
     * Removes the course from the running downloads and cancels every running download whose
     * tracker has it as a father; an id that isn't running is ignored.
     */
    override fun cancel(id: String) = downloadManager.hasBeenCancelled(id)

    /**
     * One fixed expected length is passed to the notification for every course.
     */
    private class CourseNotificationWrapper(notificationHandler: GlobalDownloadNotificationHandler, id: String) :
        NotificationTypeWrapper(notificationHandler, id) {
        override val length = 5_001L
        override val description = "course"
    }

    /** The course is offline for the current user once done; a failed or cancelled one is removed. */
    private inner class CourseDownloadCallback : BaseDownloadCallback() {
        /**
         * With no account user nothing is marked, though the download still counts as finished.
         */
        override fun finished(id: String) = runBlocking(Dispatchers.IO) {
            val userId = accountRepository.getAccountUser().getOrNull()?.id ?: return@runBlocking
            courseOfflineRepository.setOffline(id.toId(), true)
            courseOfflineRepository.setDownloaded(id.toId(), true)
            courseOfflineRepository.addDownloadedBy(id.toId(), userId)
        }

        /**
         * DeleteOfflineCourse keeps a course that other offline content depends on, so a failure
         * doesn't remove a course shared with another download.
         */
        override fun error(exception: Exception?, id: String) = runBlocking { deleteOfflineCourse(id) }

        override fun cancel(id: String) = runBlocking { deleteOfflineCourse(id) }
    }
}
