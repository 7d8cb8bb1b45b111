/*
 * Creates ProgramDownloadInteractor objects for Dagger from four providers: a download center,
 * offline analytics, a shared-mode repository and a coroutine scope. get resolves all four in that
 * order and passes them to newInstance, which calls the constructor. Each get therefore builds a
 * new interactor, while whether its dependencies are shared depends on each provider's binding.
 */
package com.m360.android.offline.download.core;

import com.m360.android.offline.OfflineAnalytics;
import com.m360.android.offline.download.DownloadCenter;
import com.m360.mobile.offline.core.boundary.SharedModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ProgramDownloadInteractor_Factory implements Factory<ProgramDownloadInteractor> {
  private final Provider<DownloadCenter> downloadCenterProvider;

  private final Provider<OfflineAnalytics> offlineAnalyticsProvider;

  private final Provider<SharedModeRepository> sharedModeRepositoryProvider;

  /**
   * The coroutine scope arrives like any other dependency. This factory neither creates nor
   * cancels it, so the scope's lifetime is set wherever its provider is bound, not here.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ProgramDownloadInteractor_Factory(Provider<DownloadCenter> downloadCenterProvider,
      Provider<OfflineAnalytics> offlineAnalyticsProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.downloadCenterProvider = downloadCenterProvider;
    this.offlineAnalyticsProvider = offlineAnalyticsProvider;
    this.sharedModeRepositoryProvider = sharedModeRepositoryProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ProgramDownloadInteractor get() {
    return newInstance(downloadCenterProvider.get(), offlineAnalyticsProvider.get(), sharedModeRepositoryProvider.get(), coroutineScopeProvider.get());
  }

  public static ProgramDownloadInteractor_Factory create(
      Provider<DownloadCenter> downloadCenterProvider,
      Provider<OfflineAnalytics> offlineAnalyticsProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new ProgramDownloadInteractor_Factory(downloadCenterProvider, offlineAnalyticsProvider, sharedModeRepositoryProvider, coroutineScopeProvider);
  }

  /**
   * Takes values that are already resolved, so callers holding them, such as a test passing its
   * own scope, can skip the providers.
   */
  public static ProgramDownloadInteractor newInstance(DownloadCenter downloadCenter,
      OfflineAnalytics offlineAnalytics, SharedModeRepository sharedModeRepository,
      CoroutineScope coroutineScope) {
    return new ProgramDownloadInteractor(downloadCenter, offlineAnalytics, sharedModeRepository, coroutineScope);
  }
}
