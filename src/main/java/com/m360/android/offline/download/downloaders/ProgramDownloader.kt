/*
 * Declares the program downloader. Its constructor takes repositories, the course and element
 * downloaders and the deletion helpers, and passes the shared services to Downloader. Its only
 * behaviour is cancel, which hands the id to the DownloadManager. That removes it from the running
 * downloads, tells its callback and the DownloadCenter, and cancels every running download whose
 * tracker lists it as a father.
 */
package com.m360.android.offline.download.downloaders

import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.android.offline.download.GlobalDownloadNotificationHandler
import com.m360.android.offline.download.downloadManager.DownloadManager
import com.m360.android.offline.download.utils.DiskSpaceWatcher
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineElement
import com.m360.android.richtext.RichTextParser
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.OfflineContentRepository
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.util.network.UrlConfig
import javax.inject.Inject

/**
 * Built by injection with the same shared services as the other downloaders.
 */
class ProgramDownloader @Inject constructor(
    urlConfig: UrlConfig,
    richTextParser: RichTextParser,
    private val programRepository: ProgramRepository,
    private val attemptRepository: AttemptRepository,
    private val offlineContentRepository: OfflineContentRepository,
    private val sharedModeRepository: SharedModeRepository,
    private val mediaContentRepository: MediaContentRepository,
    private val courseDownloader: CourseDownloader,
    private val elementDownloader: ElementDownloader,
    downloadManager: DownloadManager,
    notificationHandler: GlobalDownloadNotificationHandler,
    private val accountRepository: AccountRepository,
    private val deleteOfflineCourse: DeleteOfflineCourse,
    private val deleteOfflineElement: DeleteOfflineElement,
    diskSpaceWatcher: DiskSpaceWatcher,
) : Downloader(urlConfig, richTextParser, downloadManager, notificationHandler, diskSpaceWatcher) {
    /**
     * A program id that isn't running is ignored by hasBeenCancelled.
     */
    override fun cancel(id: String) = downloadManager.hasBeenCancelled(id)
}
