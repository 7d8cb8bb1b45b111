package com.m360.android.offline.download.core

import com.m360.android.offline.download.downloaders.CourseDownloader
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.util.coroutines.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

/** Downloads a course for offline use, for the signed-in user. */
class CourseDownloadInteractor @Inject constructor(private val courseDownloader: CourseDownloader) {
    suspend fun getDownloadState(courseId: String): DownloadState =
        withContext(Dispatchers.IO) { courseDownloader.getDownloadState(courseId) }

    /** Returns once the download has ended, done or failed. */
    suspend fun download(courseId: String) = withContext(Dispatchers.IO) { courseDownloader.download(courseId) }
}
