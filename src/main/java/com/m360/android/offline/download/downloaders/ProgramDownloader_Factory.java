/*
 * Supplies ProgramDownloader objects to Dagger from fifteen providers, resolving them into
 * constructor arguments on every get. It is the only factory in this package that takes a
 * ProgramRepository, an AttemptRepository and a SharedModeRepository. Like PathDownloader_Factory,
 * it takes providers for CourseDownloader and ElementDownloader, so a program downloader sits
 * above the course- and element-level downloaders. The constructor or create stores the providers,
 * get resolves them, and newInstance alone invokes the ProgramDownloader constructor.
 */
package com.m360.android.offline.download.downloaders;

import com.m360.android.core.program.core.boundary.ProgramRepository;
import com.m360.android.offline.download.GlobalDownloadNotificationHandler;
import com.m360.android.offline.download.downloadManager.DownloadManager;
import com.m360.android.offline.download.utils.DiskSpaceWatcher;
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse;
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineElement;
import com.m360.android.richtext.RichTextParser;
import com.m360.mobile.account.core.boundary.AccountRepository;
import com.m360.mobile.attempt.core.boundary.AttemptRepository;
import com.m360.mobile.media.core.boundary.MediaContentRepository;
import com.m360.mobile.offline.core.boundary.OfflineContentRepository;
import com.m360.mobile.offline.core.boundary.SharedModeRepository;
import com.m360.mobile.util.network.UrlConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only final provider references and caches no ProgramDownloader, so each get builds a new
 * one.
 */
public final class ProgramDownloader_Factory implements Factory<ProgramDownloader> {
  private final Provider<UrlConfig> urlConfigProvider;

  private final Provider<RichTextParser> richTextParserProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  /**
   * Attempt and shared-mode repositories appear only in this factory's dependency list, so changes
   * to their wiring affect program downloads alone among these downloaders.
   */
  private final Provider<AttemptRepository> attemptRepositoryProvider;

  private final Provider<OfflineContentRepository> offlineContentRepositoryProvider;

  private final Provider<SharedModeRepository> sharedModeRepositoryProvider;

  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;

  /**
   * If backed by CourseDownloader_Factory, resolving this provider builds a CourseDownloader with
   * its own ElementDownloader, in addition to the one requested through elementDownloaderProvider,
   * unless that provider hands out a shared instance.
   */
  private final Provider<CourseDownloader> courseDownloaderProvider;

  private final Provider<ElementDownloader> elementDownloaderProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Both deletion helpers are taken here, as in PathDownloader_Factory, whereas
   * CourseDownloader_Factory takes only the course helper.
   */
  private final Provider<DeleteOfflineCourse> deleteOfflineCourseProvider;

  private final Provider<DeleteOfflineElement> deleteOfflineElementProvider;

  private final Provider<DiskSpaceWatcher> diskSpaceWatcherProvider;

  /**
   * Assigns the fifteen providers in parameter order without null checks; a null provider fails
   * only when get calls it.
   */
  public ProgramDownloader_Factory(Provider<UrlConfig> urlConfigProvider,
      Provider<RichTextParser> richTextParserProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<AttemptRepository> attemptRepositoryProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<CourseDownloader> courseDownloaderProvider,
      Provider<ElementDownloader> elementDownloaderProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider,
      Provider<DeleteOfflineElement> deleteOfflineElementProvider,
      Provider<DiskSpaceWatcher> diskSpaceWatcherProvider) {
    this.urlConfigProvider = urlConfigProvider;
    this.richTextParserProvider = richTextParserProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.attemptRepositoryProvider = attemptRepositoryProvider;
    this.offlineContentRepositoryProvider = offlineContentRepositoryProvider;
    this.sharedModeRepositoryProvider = sharedModeRepositoryProvider;
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
    this.courseDownloaderProvider = courseDownloaderProvider;
    this.elementDownloaderProvider = elementDownloaderProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.deleteOfflineCourseProvider = deleteOfflineCourseProvider;
    this.deleteOfflineElementProvider = deleteOfflineElementProvider;
    this.diskSpaceWatcherProvider = diskSpaceWatcherProvider;
  }

  @Override
  public ProgramDownloader get() {
    // Resolves all fifteen providers left to right, so the repositories are requested before the
    // course and element downloaders, and those before the download manager and notification
    // handler. The resolved values go to newInstance, giving a new ProgramDownloader per call. If
    // any provider throws, construction stops and the providers called earlier have already run.
    return newInstance(urlConfigProvider.get(), richTextParserProvider.get(), programRepositoryProvider.get(), attemptRepositoryProvider.get(), offlineContentRepositoryProvider.get(), sharedModeRepositoryProvider.get(), mediaContentRepositoryProvider.get(), courseDownloaderProvider.get(), elementDownloaderProvider.get(), downloadManagerProvider.get(), notificationHandlerProvider.get(), accountRepositoryProvider.get(), deleteOfflineCourseProvider.get(), deleteOfflineElementProvider.get(), diskSpaceWatcherProvider.get());
  }

  /**
   * Static counterpart of the constructor with the identical parameter order; it performs no extra
   * work.
   */
  public static ProgramDownloader_Factory create(Provider<UrlConfig> urlConfigProvider,
      Provider<RichTextParser> richTextParserProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<AttemptRepository> attemptRepositoryProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<CourseDownloader> courseDownloaderProvider,
      Provider<ElementDownloader> elementDownloaderProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider,
      Provider<DeleteOfflineElement> deleteOfflineElementProvider,
      Provider<DiskSpaceWatcher> diskSpaceWatcherProvider) {
    return new ProgramDownloader_Factory(urlConfigProvider, richTextParserProvider, programRepositoryProvider, attemptRepositoryProvider, offlineContentRepositoryProvider, sharedModeRepositoryProvider, mediaContentRepositoryProvider, courseDownloaderProvider, elementDownloaderProvider, downloadManagerProvider, notificationHandlerProvider, accountRepositoryProvider, deleteOfflineCourseProvider, deleteOfflineElementProvider, diskSpaceWatcherProvider);
  }

  /**
   * Builds a ProgramDownloader directly from resolved dependencies, for callers that do not go
   * through providers.
   */
  public static ProgramDownloader newInstance(UrlConfig urlConfig, RichTextParser richTextParser,
      ProgramRepository programRepository, AttemptRepository attemptRepository,
      OfflineContentRepository offlineContentRepository,
      SharedModeRepository sharedModeRepository,
      MediaContentRepository mediaContentRepository, CourseDownloader courseDownloader,
      ElementDownloader elementDownloader, DownloadManager downloadManager,
      GlobalDownloadNotificationHandler notificationHandler, AccountRepository accountRepository,
      DeleteOfflineCourse deleteOfflineCourse, DeleteOfflineElement deleteOfflineElement,
      DiskSpaceWatcher diskSpaceWatcher) {
    // Arguments are positional and must follow the ProgramDownloader constructor's order. That
    // order is not the one used by PathDownloader_Factory even where the same types appear, so
    // lists cannot be copied between the two by position.
    return new ProgramDownloader(urlConfig, richTextParser, programRepository, attemptRepository, offlineContentRepository, sharedModeRepository, mediaContentRepository, courseDownloader, elementDownloader, downloadManager, notificationHandler, accountRepository, deleteOfflineCourse, deleteOfflineElement, diskSpaceWatcher);
  }
}
