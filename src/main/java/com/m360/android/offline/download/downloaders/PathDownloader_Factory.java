/*
 * Supplies PathDownloader objects to Dagger by holding thirteen providers and resolving them into
 * constructor arguments each time get is called. The dependencies include providers for
 * CourseDownloader and ElementDownloader, so a path downloader is built on top of the course- and
 * element-level downloaders of this package. It also takes a LoadDetailedPathInteractor and both
 * offline deletion helpers. Control flows from the constructor or create, which only store
 * providers, to get, which resolves them and calls newInstance, the only place that invokes the
 * PathDownloader constructor.
 */
package com.m360.android.offline.download.downloaders;

import com.m360.android.offline.download.GlobalDownloadNotificationHandler;
import com.m360.android.offline.download.downloadManager.DownloadManager;
import com.m360.android.offline.download.utils.DiskSpaceWatcher;
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse;
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineElement;
import com.m360.android.richtext.RichTextParser;
import com.m360.mobile.account.core.boundary.AccountRepository;
import com.m360.mobile.media.core.boundary.MediaContentRepository;
import com.m360.mobile.offline.core.boundary.OfflineContentRepository;
import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor;
import com.m360.mobile.util.network.UrlConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no PathDownloader between calls; its only state is the thirteen final provider references.
 */
public final class PathDownloader_Factory implements Factory<PathDownloader> {
  private final Provider<UrlConfig> urlConfigProvider;

  private final Provider<RichTextParser> richTextParserProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider;

  private final Provider<DiskSpaceWatcher> diskSpaceWatcherProvider;

  /**
   * Resolved afresh with the other providers on every get, like each provider here; nothing is
   * fetched when the factory is created.
   */
  private final Provider<LoadDetailedPathInteractor> loadDetailedPathInteractorProvider;

  private final Provider<OfflineContentRepository> offlineContentRepositoryProvider;

  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * If this provider is backed by CourseDownloader_Factory, each get here builds a
   * CourseDownloader that resolves its own ElementDownloader, separate from the one taken through
   * elementDownloaderProvider unless that provider returns a shared instance.
   */
  private final Provider<CourseDownloader> courseDownloaderProvider;

  private final Provider<ElementDownloader> elementDownloaderProvider;

  /**
   * Both deletion helpers are taken here, while CourseDownloader_Factory takes only the course one
   * and ElementDownloader_Factory takes neither.
   */
  private final Provider<DeleteOfflineCourse> deleteOfflineCourseProvider;

  private final Provider<DeleteOfflineElement> deleteOfflineElementProvider;

  /**
   * Stores the providers as given without null checks, so a missing provider only surfaces as a
   * NullPointerException inside get.
   */
  public PathDownloader_Factory(Provider<UrlConfig> urlConfigProvider,
      Provider<RichTextParser> richTextParserProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider,
      Provider<DiskSpaceWatcher> diskSpaceWatcherProvider,
      Provider<LoadDetailedPathInteractor> loadDetailedPathInteractorProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CourseDownloader> courseDownloaderProvider,
      Provider<ElementDownloader> elementDownloaderProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider,
      Provider<DeleteOfflineElement> deleteOfflineElementProvider) {
    this.urlConfigProvider = urlConfigProvider;
    this.richTextParserProvider = richTextParserProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.diskSpaceWatcherProvider = diskSpaceWatcherProvider;
    this.loadDetailedPathInteractorProvider = loadDetailedPathInteractorProvider;
    this.offlineContentRepositoryProvider = offlineContentRepositoryProvider;
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.courseDownloaderProvider = courseDownloaderProvider;
    this.elementDownloaderProvider = elementDownloaderProvider;
    this.deleteOfflineCourseProvider = deleteOfflineCourseProvider;
    this.deleteOfflineElementProvider = deleteOfflineElementProvider;
  }

  @Override
  public PathDownloader get() {
    // Resolves all thirteen providers left to right and passes them to newInstance, so each call
    // returns a new PathDownloader. The course-downloader provider runs before the
    // element-downloader provider, so any nested construction it triggers happens first. An
    // exception from any provider aborts the build after the earlier providers have already run.
    return newInstance(urlConfigProvider.get(), richTextParserProvider.get(), downloadManagerProvider.get(), notificationHandlerProvider.get(), diskSpaceWatcherProvider.get(), loadDetailedPathInteractorProvider.get(), offlineContentRepositoryProvider.get(), mediaContentRepositoryProvider.get(), accountRepositoryProvider.get(), courseDownloaderProvider.get(), elementDownloaderProvider.get(), deleteOfflineCourseProvider.get(), deleteOfflineElementProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order; it adds no caching.
   */
  public static PathDownloader_Factory create(Provider<UrlConfig> urlConfigProvider,
      Provider<RichTextParser> richTextParserProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider,
      Provider<DiskSpaceWatcher> diskSpaceWatcherProvider,
      Provider<LoadDetailedPathInteractor> loadDetailedPathInteractorProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<CourseDownloader> courseDownloaderProvider,
      Provider<ElementDownloader> elementDownloaderProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider,
      Provider<DeleteOfflineElement> deleteOfflineElementProvider) {
    return new PathDownloader_Factory(urlConfigProvider, richTextParserProvider, downloadManagerProvider, notificationHandlerProvider, diskSpaceWatcherProvider, loadDetailedPathInteractorProvider, offlineContentRepositoryProvider, mediaContentRepositoryProvider, accountRepositoryProvider, courseDownloaderProvider, elementDownloaderProvider, deleteOfflineCourseProvider, deleteOfflineElementProvider);
  }

  /**
   * Builds a PathDownloader from resolved dependencies, for callers that already have them.
   */
  public static PathDownloader newInstance(UrlConfig urlConfig, RichTextParser richTextParser,
      DownloadManager downloadManager, GlobalDownloadNotificationHandler notificationHandler,
      DiskSpaceWatcher diskSpaceWatcher, LoadDetailedPathInteractor loadDetailedPathInteractor,
      OfflineContentRepository offlineContentRepository,
      MediaContentRepository mediaContentRepository, AccountRepository accountRepository,
      CourseDownloader courseDownloader, ElementDownloader elementDownloader,
      DeleteOfflineCourse deleteOfflineCourse, DeleteOfflineElement deleteOfflineElement) {
    // Arguments are positional and must follow the PathDownloader constructor's order, which
    // places the rich-text parser second and the download manager third, unlike the other
    // factories here.
    return new PathDownloader(urlConfig, richTextParser, downloadManager, notificationHandler, diskSpaceWatcher, loadDetailedPathInteractor, offlineContentRepository, mediaContentRepository, accountRepository, courseDownloader, elementDownloader, deleteOfflineCourse, deleteOfflineElement);
  }
}
