/*
 * Supplies ProgramMainPresenter objects for Dagger by holding thirteen providers, one per
 * presenter constructor argument: the view, loading, registration, repository, download, mapping,
 * network, feed flow, error mapping and a coroutine scope. The constructor and the static create
 * only store the providers, and nothing is resolved until get(). Each get() calls every provider
 * once, in the declared argument order, and passes the results to newInstance, which invokes the
 * presenter constructor. Callers that already hold the objects can call newInstance directly and
 * skip the providers.
 */
package com.m360.android.navigation.program.main.presenter;

import com.m360.android.core.program.core.boundary.ProgramRepository;
import com.m360.android.core.program.core.interactor.GetRegistrationStateInteractor;
import com.m360.android.core.program.core.interactor.LoadDetailedSessionInteractor;
import com.m360.android.core.program.core.interactor.LoadProgramUsersInteractor;
import com.m360.android.core.programregistration.core.interactor.CancelProgramRegistrationInteractor;
import com.m360.android.core.programregistration.core.interactor.RequestProgramRegistrationInteractor;
import com.m360.android.feed.ui.FeedFlowController;
import com.m360.android.navigation.program.main.ProgramMainContract;
import com.m360.android.offline.download.core.ProgramDownloadInteractor;
import com.m360.mobile.design.ErrorUiModelMapper;
import com.m360.mobile.util.network.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProgramMainPresenter_Factory implements Factory<ProgramMainPresenter> {
  /**
   * The view arrives through a provider like every other dependency. Which view instance the
   * presenter gets depends on the binding behind this provider at the moment get() runs.
   */
  private final Provider<ProgramMainContract.View> viewProvider;

  private final Provider<LoadDetailedSessionInteractor> sessionLoaderProvider;

  private final Provider<GetRegistrationStateInteractor> getRegistrationStateProvider;

  private final Provider<RequestProgramRegistrationInteractor> requestProgramRegistrationProvider;

  private final Provider<CancelProgramRegistrationInteractor> cancelProgramRegistrationProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<LoadProgramUsersInteractor> programUsersLoaderProvider;

  private final Provider<ProgramDownloadInteractor> downloadInteractorProvider;

  private final Provider<ProgramMainUiMapper> uiMapperProvider;

  private final Provider<NetworkChecker> networkCheckerProvider;

  private final Provider<FeedFlowController> flowControllerProvider;

  private final Provider<ErrorUiModelMapper> errorUiModelMapperProvider;

  /**
   * Scope handed to the presenter. It is held as a provider, so the scope object is fetched on
   * each get() call rather than captured when the factory is built.
   */
  private final Provider<CoroutineScope> uiScopeProvider;

  /**
   * Every parameter has a distinct type. Reordering arguments at a call site therefore fails to
   * compile rather than silently wiring the wrong dependency.
   */
  public ProgramMainPresenter_Factory(Provider<ProgramMainContract.View> viewProvider,
      Provider<LoadDetailedSessionInteractor> sessionLoaderProvider,
      Provider<GetRegistrationStateInteractor> getRegistrationStateProvider,
      Provider<RequestProgramRegistrationInteractor> requestProgramRegistrationProvider,
      Provider<CancelProgramRegistrationInteractor> cancelProgramRegistrationProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<LoadProgramUsersInteractor> programUsersLoaderProvider,
      Provider<ProgramDownloadInteractor> downloadInteractorProvider,
      Provider<ProgramMainUiMapper> uiMapperProvider,
      Provider<NetworkChecker> networkCheckerProvider,
      Provider<FeedFlowController> flowControllerProvider,
      Provider<ErrorUiModelMapper> errorUiModelMapperProvider,
      Provider<CoroutineScope> uiScopeProvider) {
    this.viewProvider = viewProvider;
    this.sessionLoaderProvider = sessionLoaderProvider;
    this.getRegistrationStateProvider = getRegistrationStateProvider;
    this.requestProgramRegistrationProvider = requestProgramRegistrationProvider;
    this.cancelProgramRegistrationProvider = cancelProgramRegistrationProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.programUsersLoaderProvider = programUsersLoaderProvider;
    this.downloadInteractorProvider = downloadInteractorProvider;
    this.uiMapperProvider = uiMapperProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.flowControllerProvider = flowControllerProvider;
    this.errorUiModelMapperProvider = errorUiModelMapperProvider;
    this.uiScopeProvider = uiScopeProvider;
  }

  @Override
  public ProgramMainPresenter get() {
    // Java evaluates these get() calls left to right, so the view is resolved first and the UI
    // scope last. If any provider throws, the later ones are not called and no presenter is built.
    // A null provider field throws NullPointerException here, not in the constructor, which
    // performs no checks.
    return newInstance(viewProvider.get(), sessionLoaderProvider.get(), getRegistrationStateProvider.get(), requestProgramRegistrationProvider.get(), cancelProgramRegistrationProvider.get(), programRepositoryProvider.get(), programUsersLoaderProvider.get(), downloadInteractorProvider.get(), uiMapperProvider.get(), networkCheckerProvider.get(), flowControllerProvider.get(), errorUiModelMapperProvider.get(), uiScopeProvider.get());
  }

  /**
   * Static counterpart of the constructor with no caching or checks. Each call yields a separate
   * factory over the same providers.
   */
  public static ProgramMainPresenter_Factory create(Provider<ProgramMainContract.View> viewProvider,
      Provider<LoadDetailedSessionInteractor> sessionLoaderProvider,
      Provider<GetRegistrationStateInteractor> getRegistrationStateProvider,
      Provider<RequestProgramRegistrationInteractor> requestProgramRegistrationProvider,
      Provider<CancelProgramRegistrationInteractor> cancelProgramRegistrationProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<LoadProgramUsersInteractor> programUsersLoaderProvider,
      Provider<ProgramDownloadInteractor> downloadInteractorProvider,
      Provider<ProgramMainUiMapper> uiMapperProvider,
      Provider<NetworkChecker> networkCheckerProvider,
      Provider<FeedFlowController> flowControllerProvider,
      Provider<ErrorUiModelMapper> errorUiModelMapperProvider,
      Provider<CoroutineScope> uiScopeProvider) {
    return new ProgramMainPresenter_Factory(viewProvider, sessionLoaderProvider, getRegistrationStateProvider, requestProgramRegistrationProvider, cancelProgramRegistrationProvider, programRepositoryProvider, programUsersLoaderProvider, downloadInteractorProvider, uiMapperProvider, networkCheckerProvider, flowControllerProvider, errorUiModelMapperProvider, uiScopeProvider);
  }

  /**
   * Builds the presenter straight from resolved objects, for callers that already hold them. get()
   * also routes through here, so both paths construct the presenter the same way.
   */
  public static ProgramMainPresenter newInstance(ProgramMainContract.View view,
      LoadDetailedSessionInteractor sessionLoader,
      GetRegistrationStateInteractor getRegistrationState,
      RequestProgramRegistrationInteractor requestProgramRegistration,
      CancelProgramRegistrationInteractor cancelProgramRegistration,
      ProgramRepository programRepository, LoadProgramUsersInteractor programUsersLoader,
      ProgramDownloadInteractor downloadInteractor, ProgramMainUiMapper uiMapper,
      NetworkChecker networkChecker, FeedFlowController flowController,
      ErrorUiModelMapper errorUiModelMapper, CoroutineScope uiScope) {
    // A new presenter is created on every call. Whether two presenters share dependencies depends
    // only on the objects passed in.
    return new ProgramMainPresenter(view, sessionLoader, getRegistrationState, requestProgramRegistration, cancelProgramRegistration, programRepository, programUsersLoader, downloadInteractor, uiMapper, networkChecker, flowController, errorUiModelMapper, uiScope);
  }
}
