/*
 * Builds CourseDownloader objects for Dagger's dependency graph by holding one javax.inject
 * Provider per constructor dependency and resolving them only when an instance is requested. The
 * injector builds the factory, directly or through create, with the twelve providers and then
 * calls get. Code that already holds the dependencies can call newInstance and skip the providers.
 * Both routes end in the same CourseDownloader constructor call, so newInstance is the one place
 * that fixes the argument order. One dependency is an ElementDownloader, which
 * ElementDownloader_Factory in the same package can supply.
 */
package com.m360.android.offline.download.downloaders;

import com.m360.android.offline.download.GlobalDownloadNotificationHandler;
import com.m360.android.offline.download.downloadManager.DownloadManager;
import com.m360.android.offline.download.utils.DiskSpaceWatcher;
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse;
import com.m360.android.richtext.RichTextParser;
import com.m360.mobile.account.core.boundary.AccountRepository;
import com.m360.mobile.course.core.boundary.CourseRepository;
import com.m360.mobile.media.core.boundary.MediaContentRepository;
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository;
import com.m360.mobile.offline.core.boundary.OfflineContentRepository;
import com.m360.mobile.util.network.UrlConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Besides the final provider references it holds no state, and it keeps no CourseDownloader
 * between calls, so one factory can serve any number of get calls.
 */
public final class CourseDownloader_Factory implements Factory<CourseDownloader> {
  /**
   * The providers are stored unresolved and none of them is asked for a value until get runs, so
   * constructing the factory builds no dependency.
   */
  private final Provider<UrlConfig> urlConfigProvider;

  private final Provider<RichTextParser> richTextParserProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<CourseOfflineRepository> courseOfflineRepositoryProvider;

  private final Provider<ElementDownloader> elementDownloaderProvider;

  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<OfflineContentRepository> offlineContentRepositoryProvider;

  private final Provider<DeleteOfflineCourse> deleteOfflineCourseProvider;

  private final Provider<DiskSpaceWatcher> diskSpaceWatcherProvider;

  /**
   * Stores the providers exactly as given, with no null checks; a null provider only shows up as a
   * NullPointerException when get dereferences it.
   */
  public CourseDownloader_Factory(Provider<UrlConfig> urlConfigProvider,
      Provider<RichTextParser> richTextParserProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<CourseOfflineRepository> courseOfflineRepositoryProvider,
      Provider<ElementDownloader> elementDownloaderProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider,
      Provider<DiskSpaceWatcher> diskSpaceWatcherProvider) {
    this.urlConfigProvider = urlConfigProvider;
    this.richTextParserProvider = richTextParserProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.courseOfflineRepositoryProvider = courseOfflineRepositoryProvider;
    this.elementDownloaderProvider = elementDownloaderProvider;
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.offlineContentRepositoryProvider = offlineContentRepositoryProvider;
    this.deleteOfflineCourseProvider = deleteOfflineCourseProvider;
    this.diskSpaceWatcherProvider = diskSpaceWatcherProvider;
  }

  @Override
  public CourseDownloader get() {
    // Asks all twelve providers for a value, left to right as Java evaluates arguments, then
    // passes them to newInstance, so every call yields a new CourseDownloader. Whether the
    // dependencies are shared between calls is up to each provider. If one provider throws, the
    // providers before it have already been called and no downloader is built.
    return newInstance(urlConfigProvider.get(), richTextParserProvider.get(), courseRepositoryProvider.get(), courseOfflineRepositoryProvider.get(), elementDownloaderProvider.get(), mediaContentRepositoryProvider.get(), downloadManagerProvider.get(), notificationHandlerProvider.get(), accountRepositoryProvider.get(), offlineContentRepositoryProvider.get(), deleteOfflineCourseProvider.get(), diskSpaceWatcherProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order; it adds no
   * caching and no checks.
   */
  public static CourseDownloader_Factory create(Provider<UrlConfig> urlConfigProvider,
      Provider<RichTextParser> richTextParserProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<CourseOfflineRepository> courseOfflineRepositoryProvider,
      Provider<ElementDownloader> elementDownloaderProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider,
      Provider<DiskSpaceWatcher> diskSpaceWatcherProvider) {
    return new CourseDownloader_Factory(urlConfigProvider, richTextParserProvider, courseRepositoryProvider, courseOfflineRepositoryProvider, elementDownloaderProvider, mediaContentRepositoryProvider, downloadManagerProvider, notificationHandlerProvider, accountRepositoryProvider, offlineContentRepositoryProvider, deleteOfflineCourseProvider, diskSpaceWatcherProvider);
  }

  /**
   * Builds a CourseDownloader directly from already resolved dependencies, for callers that have
   * them at hand and need no providers.
   */
  public static CourseDownloader newInstance(UrlConfig urlConfig, RichTextParser richTextParser,
      CourseRepository courseRepository, CourseOfflineRepository courseOfflineRepository,
      ElementDownloader elementDownloader, MediaContentRepository mediaContentRepository,
      DownloadManager downloadManager, GlobalDownloadNotificationHandler notificationHandler,
      AccountRepository accountRepository, OfflineContentRepository offlineContentRepository,
      DeleteOfflineCourse deleteOfflineCourse, DiskSpaceWatcher diskSpaceWatcher) {
    // Arguments are positional, so this call must list them in the CourseDownloader constructor's
    // parameter order; get reaches the constructor only through here.
    return new CourseDownloader(urlConfig, richTextParser, courseRepository, courseOfflineRepository, elementDownloader, mediaContentRepository, downloadManager, notificationHandler, accountRepository, offlineContentRepository, deleteOfflineCourse, diskSpaceWatcher);
  }
}
