/*
 * Downloads a learning path for offline use and removes it again. A download loads the detailed
 * path, collects the media in its descriptions and its courses as dependencies, stores them as an
 * offline record if none exists, then passes them to the element and course downloaders and
 * finally fetches the thumbnail. A per-path Tracker counts these children, and the download
 * manager reports back through PathDownloadCallback. That callback adds the current user to the
 * record's downloadedBy when the download finishes, and deletes the path on error or cancel. Calls
 * to download for the same id are serialised by a per-id lock.
 */
package com.m360.android.offline.download.downloaders

import com.m360.android.core.offline.core.entity.Dependencies
import com.m360.android.offline.download.GlobalDownloadNotificationHandler
import com.m360.android.offline.download.downloadManager.DownloadManager
import com.m360.android.offline.download.utils.BaseDownloadCallback
import com.m360.android.offline.download.utils.DiskSpaceWatcher
import com.m360.android.offline.download.utils.DownloadCallback
import com.m360.android.offline.download.utils.InvalidServerResponseException
import com.m360.android.offline.download.utils.NotEnoughSpaceException
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineElement
import com.m360.android.richtext.RichTextParser
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.course.core.entity.Course
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.offline.core.entity.OfflineContent
import com.m360.mobile.path.core.entity.DetailedPath
import com.m360.mobile.path.core.entity.Path
import com.m360.mobile.path.core.entity.PathTracking
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor
import com.m360.mobile.util.Id
import com.m360.mobile.util.coroutines.Dispatchers
import com.m360.mobile.util.getOrNull
import com.m360.mobile.util.log.Logger
import com.m360.mobile.util.network.UrlConfig
import com.m360.mobile.util.toId
import java.io.IOException
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.coroutines.runBlocking

class PathDownloader @Inject constructor(
    urlConfig: UrlConfig,
    richTextParser: RichTextParser,
    downloadManager: DownloadManager,
    notificationHandler: GlobalDownloadNotificationHandler,
    diskSpaceWatcher: DiskSpaceWatcher,
    private val loadDetailedPathInteractor: LoadDetailedPathInteractor,
    private val offlineContentRepository: OfflineContentRepository,
    private val mediaContentRepository: MediaContentRepository,
    private val accountRepository: AccountRepository,
    private val courseDownloader: CourseDownloader,
    private val elementDownloader: ElementDownloader,
    private val deleteOfflineCourse: DeleteOfflineCourse,
    private val deleteOfflineElement: DeleteOfflineElement,
) : Downloader(
    urlConfig,
    richTextParser,
    downloadManager,
    notificationHandler,
    diskSpaceWatcher,
) {

    private var downloadCallback: DownloadCallback? = null

    /**
     * The in-progress check comes first, so a path that is being downloaded again reports
     * DOWNLOADING even if the user is already in downloadedBy.
     */
    fun getDownloadState(id: String) = when {
        downloadManager.isAlreadyDownloading(id) -> DownloadState.DOWNLOADING
        isAlreadyDownloaded(id) -> DownloadState.DOWNLOADED
        else -> DownloadState.DOWNLOADABLE
    }

    fun download(id: String, tracker: Tracker?) {
        synchronized(locker.getLocker(id)) {
            // Returns at once when the manager already handles this id, so two callers never start
            // the same path twice.
            if (downloadManager.isAlreadyDownloading(id, tracker)) {
                return
            }
            // An existing copy still counts as a finished child of the parent tracker and is
            // reported finished to the manager, so the parent's progress keeps moving.
            if (isAlreadyDownloaded(id)) {
                tracker?.childHasFinished()
                downloadManager.hasFinished(id)
                return
            }
            val notificationTypeWrapper = PathNotificationWrapper(notificationHandler, id)
            val pathTracker = Tracker(id, downloadManager, notificationTypeWrapper)

            // Linking to the parent lets the path's own progress and failure reach the caller's
            // tracker.
            pathTracker.addFatherTracker(tracker)
            // Only I/O and disk-space errors mark pathTracker failed here. An
            // InvalidServerResponseException from handleError fails only the parent tracker before
            // it propagates.
            try {
                downloadPathAndDependencies(id, tracker, pathTracker)
            } catch (e: IOException) {
                e.printStackTrace()
                pathTracker.failed(e)
                throw e
            } catch (e: NotEnoughSpaceException) {
                e.printStackTrace()
                pathTracker.failed(e)
                throw e
            }
        }
    }

    /**
     * A path counts as downloaded only if the current user's id is in the record's downloadedBy. A
     * missing user or a missing record both give false.
     */
    private fun isAlreadyDownloaded(id: String): Boolean {
        return runBlocking(Dispatchers.IO) {
            val userId = accountRepository.getAccountUser().getOrNull()?.id ?: return@runBlocking false
            val offlineContent = offlineContentRepository.get(id).getOrNull() ?: return@runBlocking false
            return@runBlocking userId in offlineContent.downloadedBy
        }
    }

    private fun downloadPathAndDependencies(id: String, tracker: Tracker?, pathTracker: Tracker) {
        val (path, dependencies) = downloadPath(id, tracker)
        val callback = PathDownloadCallback().also { downloadCallback = it }

        // Each dependency is one child, and the extra one is the thumbnail, which calls
        // childHasFinished itself. For example, a dependenciesCount of 5 expects 6 completions.
        pathTracker.runningChildNumber = (dependencies.dependenciesCount + 1)
        // The download is registered before any dependency starts, because those downloads report
        // into pathTracker.
        downloadManager.startDownload(id, pathTracker, callback)

        downloadDependencies(pathTracker, dependencies)
        downloadThumbnail(path, pathTracker)
        Logger.printer?.takeIf { it.isLoggable(Logger.Level.INFO) }
            ?.log(Logger.Level.INFO, Logger.outerClassSimpleNameInternalOnlyDoNotUseKThxBye(this), null, "Finish path download")
    }

    private fun downloadPath(id: String, parentTracker: Tracker?): Pair<Path, Dependencies> {
        Logger.printer?.takeIf { it.isLoggable(Logger.Level.INFO) }
            ?.log(Logger.Level.INFO, Logger.outerClassSimpleNameInternalOnlyDoNotUseKThxBye(this), null, "Download path: $id")
        checkDiskSpace()

        val dependencies = Dependencies()
        // Dependencies stays empty when loading fails, but that branch never returns.
        val (path, tracking) = getDetailedPath(id)
        // handleError always throws, so the path!! below is only reached when both path and
        // tracking loaded.
        if (path == null || tracking == null) {
            handleError(parentTracker, "Path not downloaded")
        } else {
            addDescriptionDependencies(dependencies, path.path)
            addModuleDependencies(dependencies, path.courses.values.toList(), tracking)
            // The record is written only when none exists yet, so an existing record and its
            // downloadedBy set are left unchanged.
            storeDependenciesIfNeeded(dependencies, path.path.id)
        }
        return path!!.path to dependencies
    }
    private fun getDetailedPath(id: String): Pair<DetailedPath?, PathTracking?> {
        return runBlocking(Dispatchers.IO) {
            val request = LoadDetailedPathInteractor.Request(id.toId(), Duration.ZERO, null)
            val response = loadDetailedPathInteractor.load(request)
            // Any non-Success response is flattened to a null pair, which downloadPath treats as
            // an error.
            return@runBlocking if (response is LoadDetailedPathInteractor.Response.Success) {
                response.detailedPath to response.pathTracking
            } else {
                null to null
            }
        }
    }

    /**
     * Media from the description of every translation is collected, so each language's rich text
     * works offline.
     */
    private fun addDescriptionDependencies(dependencies: Dependencies, path: Path) {
        dependencies.mediaIds.addAll(
            path.translations.allTranslations.values.map {
                it.description
            }.flatMap { description ->
                getMediasInRichText(description)
            },
        )
    }

    /**
     * A course is downloadable only if its matching step has no remainingAttempts and the course
     * canBeOffline. A course with no matching step gets null from find, so canBeOffline alone
     * decides.
     */
    private fun addModuleDependencies(dependencies: Dependencies, courses: List<Course>, pathTracking: PathTracking) {
        val (downloadableCourse, notDownloadableCourse) = courses.partition { course ->
            pathTracking.stepTrackings.find { it.step.id == course.id.raw }?.step?.remainingAttempts == null &&
                    course.canBeOffline
        }
        dependencies.downloadableCourseIds.addAll(downloadableCourse.map { it.id.raw })
        dependencies.notDownloadableCourseIds.addAll(notDownloadableCourse.map { it.id.raw })
    }

    private fun storeDependenciesIfNeeded(dependencies: Dependencies, pathId: Id<Path>) {
        // The elvis only stores when get yields no record.
        offlineContentRepository.get(pathId.raw).getOrNull() ?: offlineContentRepository.store(dependencies.toPathOfflineContent(pathId.raw))
    }

    /**
     * The parent is failed with a null cause before the exception unwinds download.
     */
    private fun handleError(parentTracker: Tracker?, message: String) {
        parentTracker?.failed(null)
        throw InvalidServerResponseException(message)
    }

    private fun downloadDependencies(pathTracker: Tracker, dependencies: Dependencies) {
        // Both downloaders receive pathTracker, so each media and course finishes or fails one of
        // its counted children.
        elementDownloader.downloadMedias(dependencies.mediaIds, pathTracker)
        courseDownloader.downloadCourses(dependencies.downloadableCourseIds, dependencies.notDownloadableCourseIds, pathTracker, false)
    }

    /**
     * The thumbnail is skipped when the download is already cancelled, and then its child is never
     * counted as finished.
     */
    private fun downloadThumbnail(path: Path, parentTracker: Tracker?) {
        if (parentTracker?.isCancelled == true) return
        // A library image takes precedence, and only without one is the generic path image used.
        val thumbnail = path.libraryImage
            ?.let { mediaContentRepository.getPathLibraryImage(it) }
            ?: mediaContentRepository.getPathImage(path.id, path.companyId)
        runBlocking(Dispatchers.IO) {
            // A failure that is not an Exception reaches failed as null.
            mediaContentRepository.downloadMediaThumbnail(thumbnail, mediaDownloadCallback)
                .onSuccess { parentTracker?.childHasFinished() }
                .onFailure { parentTracker?.failed(it as? Exception) }
        }
        // A cancel that came meanwhile found no thumbnail to delete.
        if (parentTracker?.isCancelled == true) deleteThumbnail(path.id.raw)
    }

    /**
     * Removes the current user from downloadedBy, and drops the record entirely once no user is
     * left. It then deletes every element and course dependency listed in the old record, followed
     * by the thumbnail. Without a user or a record, nothing is deleted.
     */
    fun delete(id: String) {
        runBlocking {
            val userId = accountRepository.getAccountUser().getOrNull()?.id ?: return@runBlocking
            val offlineContent = offlineContentRepository.get(id).getOrNull() ?: return@runBlocking
            val newOfflineContent =
                offlineContent.copy(downloadedBy = offlineContent.downloadedBy - userId)
            if (newOfflineContent.downloadedBy.isEmpty()) {
                offlineContentRepository.remove(id)
            } else {
                offlineContentRepository.store(newOfflineContent)
            }
            (offlineContent.dependencies[OfflineContent.Type.ELEMENT] ?: emptySet()).forEach { elementId ->
                runBlocking {
                    deleteOfflineElement(elementId)
                }
            }
            (offlineContent.dependencies[OfflineContent.Type.COURSE] ?: emptySet()).forEach { courseId ->
                runBlocking {
                    deleteOfflineCourse(courseId)
                }
            }

            deleteThumbnail(id)
        }
    }

    private fun deleteThumbnail(id: String): Boolean {
        return mediaContentRepository.deleteLocalMediaThumbnail(id.toId())
    }

    override fun cancel(id: String) {
        // The manager is told first, so the running download sees the cancel before the local data
        // is removed.
        downloadManager.hasBeenCancelled(id)
        delete(id)
    }

    /**
     * Adds the path counter to the global download notification.
     */
    private class PathNotificationWrapper(notificationHandler: GlobalDownloadNotificationHandler, id: String) :
        NotificationTypeWrapper(notificationHandler, id) {
        override val length = APPROXIMATE_PATH_LENGTH
        override val description = "path"

        /**
         * The base start runs before the path is counted.
         */
        override fun start() {
            super.start()
            notificationHandler.addPath()
        }

        /**
         * The path is marked failed before the base failure handling runs.
         */
        override fun failed() {
            notificationHandler.failPath()
            super.failed()
        }

        companion object {
            /**
             * This constant is used unchanged as the notification length.
             */
            const val APPROXIMATE_PATH_LENGTH = 13_001L
        }
    }

    private inner class PathDownloadCallback : BaseDownloadCallback() {

        /**
         * On error the partial download is removed the same way a user delete would remove it.
         */
        override fun error(e: Exception?, id: String) {
            delete(id)
        }

        /**
         * Without a user or a stored record, finishing leaves nothing marked as downloaded, so the
         * path still shows as downloadable.
         */
        override fun finished(id: String) {
            runBlocking(Dispatchers.IO) {
                // Mark the path as downloaded by the current user
                val userId = accountRepository.getAccountUser().getOrNull()?.id ?: return@runBlocking
                val offlineContent = offlineContentRepository.get(id).getOrNull() ?: return@runBlocking
                offlineContentRepository.store(offlineContent.copy(downloadedBy = offlineContent.downloadedBy + userId))
            }
        }

        /**
         * Each element dependency is reported cancelled to the manager before the path and its
         * data are deleted.
         */
        override fun cancel(id: String) {
            val offlineContent = offlineContentRepository.get(id).getOrNull() ?: return
            offlineContent.dependencies[OfflineContent.Type.ELEMENT]?.forEach { elementId ->
                downloadManager.hasBeenCancelled(elementId)
            }
            delete(id)
        }
    }
}
