/*
 * Injectable holder of the course, offline course, shared mode and account repositories. Its body
 * declares no members beyond these private constructor properties.
 */
package com.m360.android.offline.sync.core.interactor.util

import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import javax.inject.Inject

class GetOfflineCatalogCourses @Inject constructor(
    private val courseRepository: CourseRepository,
    private val courseOfflineRepository: CourseOfflineRepository,
    private val sharedModeRepository: SharedModeRepository,
    private val accountRepository: AccountRepository,
)
