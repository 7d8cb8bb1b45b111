/*
 * Presenter for the settings contract that Dagger builds with its view and interactors. Those
 * interactors cover shared mode, legal URLs, the offline service launcher, logout and blocked ids.
 */
package com.m360.android.navigation.settings.presenter

import com.m360.android.core.account.core.interactor.GetSharedModeEnabledInteractor
import com.m360.android.core.offline.core.boundary.OfflineServiceLauncher
import com.m360.android.login.core.interactor.LogoutInteractor
import com.m360.android.navigation.settings.SettingsContract
import com.m360.android.offline.sync.core.interactor.SetSharedModeEnabledInteractor
import com.m360.mobile.account.core.interactor.GetLegalUrlsInteractor
import com.m360.mobile.feed.core.interactor.BlockedIdsInteractor
import javax.inject.Inject

/**
 * Through SettingsModule, its view is the SettingsActivity instance, which injects this presenter
 * in turn. The class body is empty, so the private dependencies are only held.
 */
class SettingsPresenter @Inject constructor(
    private val view: SettingsContract.View,
    private val getSharedModeEnabledInteractor: GetSharedModeEnabledInteractor,
    private val setSharedModeEnabledInteractor: SetSharedModeEnabledInteractor,
    private val getLegalUrlsInteractor: GetLegalUrlsInteractor,
    private val offlineServiceLauncher: OfflineServiceLauncher,
    private val logoutInteractor: LogoutInteractor,
    private val blockedIdsInteractor: BlockedIdsInteractor,
) : SettingsContract.Presenter
