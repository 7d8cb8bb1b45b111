/*
 * Sends fixed analytics events when a path or a course is downloaded for offline use, through the
 * injected analytics manager.
 */
package com.m360.android.offline

import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import javax.inject.Inject

class OfflineAnalytics @Inject constructor(private val analyticsManager: AnalyticsManager) {
    fun onOfflinePathDownload() = analyticsManager.track("offline_path_download")

    fun onOfflineCourseDownload() = analyticsManager.track("offline_course_download")
}
