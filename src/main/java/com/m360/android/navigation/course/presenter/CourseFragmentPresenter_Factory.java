/*
 * Builds CourseFragmentPresenter objects from seven providers: the fragment's view contract, a
 * coroutine scope, the course download and offline-course delete interactors, the DownloadCenter,
 * OfflineAnalytics and the SharedModeRepository. The constructor only keeps the providers. get()
 * resolves all of them in parameter order and passes the results to newInstance, the only call to
 * the presenter's constructor here. The view is one of the constructor arguments, so a view
 * binding must be resolvable wherever this factory is used.
 */
package com.m360.android.navigation.course.presenter;

import com.m360.android.navigation.course.CourseFragmentContract;
import com.m360.android.offline.OfflineAnalytics;
import com.m360.android.offline.download.DownloadCenter;
import com.m360.android.offline.download.core.CourseDownloadInteractor;
import com.m360.android.offline.sync.core.interactor.DeleteOfflineCourseInteractor;
import com.m360.mobile.offline.core.boundary.SharedModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CourseFragmentPresenter_Factory implements Factory<CourseFragmentPresenter> {
  private final Provider<CourseFragmentContract.View> viewProvider;

  /**
   * Supplies the scope passed to the presenter as uiScope. Its dispatcher and lifetime come from
   * whatever binding stands behind this provider.
   */
  private final Provider<CoroutineScope> uiScopeProvider;

  private final Provider<CourseDownloadInteractor> courseDownloaderProvider;

  private final Provider<DeleteOfflineCourseInteractor> offlineCourseDeleterProvider;

  private final Provider<DownloadCenter> downloadCenterProvider;

  private final Provider<OfflineAnalytics> offlineAnalyticsProvider;

  private final Provider<SharedModeRepository> sharedModeRepositoryProvider;

  public CourseFragmentPresenter_Factory(Provider<CourseFragmentContract.View> viewProvider,
      Provider<CoroutineScope> uiScopeProvider,
      Provider<CourseDownloadInteractor> courseDownloaderProvider,
      Provider<DeleteOfflineCourseInteractor> offlineCourseDeleterProvider,
      Provider<DownloadCenter> downloadCenterProvider,
      Provider<OfflineAnalytics> offlineAnalyticsProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.uiScopeProvider = uiScopeProvider;
    this.courseDownloaderProvider = courseDownloaderProvider;
    this.offlineCourseDeleterProvider = offlineCourseDeleterProvider;
    this.downloadCenterProvider = downloadCenterProvider;
    this.offlineAnalyticsProvider = offlineAnalyticsProvider;
    this.sharedModeRepositoryProvider = sharedModeRepositoryProvider;
  }

  @Override
  public CourseFragmentPresenter get() {
    // Arguments are evaluated left to right, so the view is resolved first and the
    // SharedModeRepository last. If any provider throws, the rest are not asked and no presenter
    // is built. Every call repeats all seven lookups.
    return newInstance(viewProvider.get(), uiScopeProvider.get(), courseDownloaderProvider.get(), offlineCourseDeleterProvider.get(), downloadCenterProvider.get(), offlineAnalyticsProvider.get(), sharedModeRepositoryProvider.get());
  }

  public static CourseFragmentPresenter_Factory create(
      Provider<CourseFragmentContract.View> viewProvider,
      Provider<CoroutineScope> uiScopeProvider,
      Provider<CourseDownloadInteractor> courseDownloaderProvider,
      Provider<DeleteOfflineCourseInteractor> offlineCourseDeleterProvider,
      Provider<DownloadCenter> downloadCenterProvider,
      Provider<OfflineAnalytics> offlineAnalyticsProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider) {
    return new CourseFragmentPresenter_Factory(viewProvider, uiScopeProvider, courseDownloaderProvider, offlineCourseDeleterProvider, downloadCenterProvider, offlineAnalyticsProvider, sharedModeRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved, so a caller can build a presenter without any
   * providers. The order is view, uiScope, downloader, deleter, download center, analytics and
   * shared-mode repository.
   */
  public static CourseFragmentPresenter newInstance(CourseFragmentContract.View view,
      CoroutineScope uiScope, CourseDownloadInteractor courseDownloader,
      DeleteOfflineCourseInteractor offlineCourseDeleter, DownloadCenter downloadCenter,
      OfflineAnalytics offlineAnalytics, SharedModeRepository sharedModeRepository) {
    return new CourseFragmentPresenter(view, uiScope, courseDownloader, offlineCourseDeleter, downloadCenter, offlineAnalytics, sharedModeRepository);
  }
}
