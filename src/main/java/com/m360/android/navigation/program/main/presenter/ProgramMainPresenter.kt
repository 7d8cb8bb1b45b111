/*
 * Presenter that Dagger builds through constructor injection. Its dependencies are its view,
 * several program and registration interactors, the program repository, a download interactor, a
 * UI mapper, a network checker, a feed flow controller, an error mapper and a coroutine scope.
 */
package com.m360.android.navigation.program.main.presenter

import com.m360.android.core.program.core.boundary.ProgramRepository
import com.m360.android.core.program.core.interactor.GetRegistrationStateInteractor
import com.m360.android.core.program.core.interactor.LoadDetailedSessionInteractor
import com.m360.android.core.program.core.interactor.LoadProgramUsersInteractor
import com.m360.android.core.programregistration.core.interactor.CancelProgramRegistrationInteractor
import com.m360.android.core.programregistration.core.interactor.RequestProgramRegistrationInteractor
import com.m360.android.feed.ui.FeedFlowController
import com.m360.android.navigation.program.main.ProgramMainContract
import com.m360.android.offline.download.core.ProgramDownloadInteractor
import com.m360.mobile.design.ErrorUiModelMapper
import com.m360.mobile.util.network.NetworkChecker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * The class body is empty and every dependency is private. Nothing here reads them, and no caller
 * can reach them. The injected CoroutineScope's lifetime is set by whatever provides it.
 */
class ProgramMainPresenter @Inject constructor(
    private val view: ProgramMainContract.View,
    private val sessionLoader: LoadDetailedSessionInteractor,
    private val getRegistrationState: GetRegistrationStateInteractor,
    private val requestProgramRegistration: RequestProgramRegistrationInteractor,
    private val cancelProgramRegistration: CancelProgramRegistrationInteractor,
    private val programRepository: ProgramRepository,
    private val programUsersLoader: LoadProgramUsersInteractor,
    private val downloadInteractor: ProgramDownloadInteractor,
    private val uiMapper: ProgramMainUiMapper,
    private val networkChecker: NetworkChecker,
    private val flowController: FeedFlowController,
    private val errorUiModelMapper: ErrorUiModelMapper,
    private val uiScope: CoroutineScope,
)
