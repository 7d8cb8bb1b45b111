/*
 * Supplies PathDownloadPresenter instances to Dagger from three providers: the download center,
 * the path downloader and offline analytics. get() resolves the providers in that order and passes
 * the results to newInstance, which calls the presenter's constructor. Nothing is cached, so each
 * get() yields a new presenter even when the providers return shared dependencies.
 */
package com.m360.android.offline.ui.path;

import com.m360.android.offline.OfflineAnalytics;
import com.m360.android.offline.download.DownloadCenter;
import com.m360.android.offline.download.downloaders.PathDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PathDownloadPresenter_Factory implements Factory<PathDownloadPresenter> {
  private final Provider<DownloadCenter> downloadCenterProvider;

  private final Provider<PathDownloader> pathDownloaderProvider;

  private final Provider<OfflineAnalytics> offlineAnalyticsProvider;

  public PathDownloadPresenter_Factory(Provider<DownloadCenter> downloadCenterProvider,
      Provider<PathDownloader> pathDownloaderProvider,
      Provider<OfflineAnalytics> offlineAnalyticsProvider) {
    this.downloadCenterProvider = downloadCenterProvider;
    this.pathDownloaderProvider = pathDownloaderProvider;
    this.offlineAnalyticsProvider = offlineAnalyticsProvider;
  }

  @Override
  public PathDownloadPresenter get() {
    // Two get() calls produce two distinct presenters. Only the providers decide whether those
    // presenters share a DownloadCenter.
    return newInstance(downloadCenterProvider.get(), pathDownloaderProvider.get(), offlineAnalyticsProvider.get());
  }

  public static PathDownloadPresenter_Factory create(
      Provider<DownloadCenter> downloadCenterProvider,
      Provider<PathDownloader> pathDownloaderProvider,
      Provider<OfflineAnalytics> offlineAnalyticsProvider) {
    // No null check is made. A null provider surfaces only on the first get().
    return new PathDownloadPresenter_Factory(downloadCenterProvider, pathDownloaderProvider, offlineAnalyticsProvider);
  }

  public static PathDownloadPresenter newInstance(DownloadCenter downloadCenter,
      PathDownloader pathDownloader, OfflineAnalytics offlineAnalytics) {
    return new PathDownloadPresenter(downloadCenter, pathDownloader, offlineAnalytics);
  }
}
