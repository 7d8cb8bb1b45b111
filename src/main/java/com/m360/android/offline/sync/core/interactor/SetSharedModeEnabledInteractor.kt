/*
 * Injectable class that holds the shared mode repository and the offline service launcher, and
 * declares no methods.
 */
package com.m360.android.offline.sync.core.interactor

import com.m360.android.core.offline.core.boundary.OfflineServiceLauncher
import com.m360.mobile.offline.core.boundary.SharedModeRepository
import javax.inject.Inject

class SetSharedModeEnabledInteractor @Inject constructor(
    private val sharedModeRepository: SharedModeRepository,
    private val offlineServiceLauncher: OfflineServiceLauncher,
)
