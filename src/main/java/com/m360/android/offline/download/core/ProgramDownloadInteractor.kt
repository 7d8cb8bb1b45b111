/*
 * Download interactor built by Dagger with the download center, offline analytics, the shared mode
 * repository and a coroutine scope. It declares no members that use them.
 */
package com.m360.android.offline.download.core

import com.m360.android.offline.OfflineAnalytics
import com.m360.android.offline.download.DownloadCenter
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class ProgramDownloadInteractor @Inject constructor(
    private val downloadCenter: DownloadCenter,
    private val offlineAnalytics: OfflineAnalytics,
    private val sharedModeRepository: SharedModeRepository,
    private val coroutineScope: CoroutineScope,
)
