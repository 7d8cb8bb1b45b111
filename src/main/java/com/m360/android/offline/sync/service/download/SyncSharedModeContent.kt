/*
 * Injectable holder of the repositories for programs, the account, users, groups, courses, shared
 * mode and media content, plus the DownloadCenter, DeleteOfflineCourse and offline analytics. Its
 * body declares no members beyond these private constructor properties.
 */
package com.m360.android.offline.sync.service.download

import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.android.offline.OfflineAnalytics
import com.m360.android.offline.download.DownloadCenter
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.group.core.boundary.GroupRepository
import com.m360.mobile.media.core.boundary.MediaContentRepository
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import com.m360.mobile.user.core.boundary.UserRepository
import javax.inject.Inject

class SyncSharedModeContent @Inject constructor(
    private val programRepository: ProgramRepository,
    private val accountRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    private val courseRepository: CourseRepository,
    private val sharedModeRepository: SharedModeRepository,
    private val mediaContentRepository: MediaContentRepository,
    private val downloadCenter: DownloadCenter,
    private val deleteOfflineCourse: DeleteOfflineCourse,
    private val analytics: OfflineAnalytics,
)
