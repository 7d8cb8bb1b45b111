/*
 * Injectable holder of the program and offline course repositories, shared mode, the
 * DownloadCenter and DeleteOfflineCourse. Its body declares no members beyond these constructor
 * properties, all of them private.
 */
package com.m360.android.offline.sync.core.interactor.util

import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.android.offline.download.DownloadCenter
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import javax.inject.Inject

class CleanOfflineContent @Inject constructor(
    private val programRepository: ProgramRepository,
    private val courseOfflineRepository: CourseOfflineRepository,
    private val sharedModeRepository: SharedModeRepository,
    private val downloadCenter: DownloadCenter,
    private val deleteOfflineCourse: DeleteOfflineCourse,
)
