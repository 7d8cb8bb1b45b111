/*
 * Supplies ElementDownloader instances through Dagger's Factory interface by holding eleven
 * providers and turning them into constructor arguments on each get. The constructor or create
 * stores the providers, get resolves them, and newInstance is the only place that calls the
 * ElementDownloader constructor. One dependency is a ScormAttemptTemplateDownloader, so building
 * an element downloader also asks for that downloader. CourseDownloader_Factory,
 * PathDownloader_Factory and ProgramDownloader_Factory each take an ElementDownloader provider
 * that this class can fill.
 */
package com.m360.android.offline.download.downloaders;

import com.m360.android.offline.download.GlobalDownloadNotificationHandler;
import com.m360.android.offline.download.downloadManager.DownloadManager;
import com.m360.android.offline.download.utils.DiskSpaceWatcher;
import com.m360.android.richtext.RichTextParser;
import com.m360.mobile.course.core.boundary.CorrectionRepository;
import com.m360.mobile.course.core.boundary.CourseElementRepository;
import com.m360.mobile.media.core.boundary.MediaContentRepository;
import com.m360.mobile.media.core.boundary.MediaRepository;
import com.m360.mobile.offline.core.boundary.OfflineContentRepository;
import com.m360.mobile.util.network.UrlConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only final provider references and no built ElementDownloader, so repeated get calls each
 * construct a fresh downloader.
 */
public final class ElementDownloader_Factory implements Factory<ElementDownloader> {
  /**
   * Each provider stays unresolved until get, so creating this factory has no side effects on the
   * repositories or the download manager.
   */
  private final Provider<UrlConfig> urlConfigProvider;

  private final Provider<CourseElementRepository> courseElementRepositoryProvider;

  private final Provider<CorrectionRepository> correctionRepositoryProvider;

  private final Provider<OfflineContentRepository> offlineContentRepositoryProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  /**
   * The SCORM template downloader is resolved together with the other dependencies on every get,
   * so each new ElementDownloader gets whatever instance this provider returns at that moment.
   */
  private final Provider<ScormAttemptTemplateDownloader> scormDownloaderProvider;

  private final Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider;

  private final Provider<RichTextParser> richTextParserProvider;

  private final Provider<DiskSpaceWatcher> diskSpaceWatcherProvider;

  /**
   * Assigns the providers in parameter order without null checks; a null provider fails only when
   * get calls it.
   */
  public ElementDownloader_Factory(Provider<UrlConfig> urlConfigProvider,
      Provider<CourseElementRepository> courseElementRepositoryProvider,
      Provider<CorrectionRepository> correctionRepositoryProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ScormAttemptTemplateDownloader> scormDownloaderProvider,
      Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider,
      Provider<RichTextParser> richTextParserProvider,
      Provider<DiskSpaceWatcher> diskSpaceWatcherProvider) {
    this.urlConfigProvider = urlConfigProvider;
    this.courseElementRepositoryProvider = courseElementRepositoryProvider;
    this.correctionRepositoryProvider = correctionRepositoryProvider;
    this.offlineContentRepositoryProvider = offlineContentRepositoryProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.scormDownloaderProvider = scormDownloaderProvider;
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.richTextParserProvider = richTextParserProvider;
    this.diskSpaceWatcherProvider = diskSpaceWatcherProvider;
  }

  @Override
  public ElementDownloader get() {
    // Resolves all eleven providers left to right, so the SCORM downloader is requested before the
    // notification handler, rich-text parser and disk-space watcher. Each call produces a new
    // ElementDownloader, and a factory that takes an ElementDownloader provider triggers this once
    // per object it builds. An exception from any provider stops construction after the earlier
    // providers have already been called.
    return newInstance(urlConfigProvider.get(), courseElementRepositoryProvider.get(), correctionRepositoryProvider.get(), offlineContentRepositoryProvider.get(), mediaRepositoryProvider.get(), mediaContentRepositoryProvider.get(), downloadManagerProvider.get(), scormDownloaderProvider.get(), notificationHandlerProvider.get(), richTextParserProvider.get(), diskSpaceWatcherProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it does nothing beyond
   * wrapping the providers.
   */
  public static ElementDownloader_Factory create(Provider<UrlConfig> urlConfigProvider,
      Provider<CourseElementRepository> courseElementRepositoryProvider,
      Provider<CorrectionRepository> correctionRepositoryProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<ScormAttemptTemplateDownloader> scormDownloaderProvider,
      Provider<GlobalDownloadNotificationHandler> notificationHandlerProvider,
      Provider<RichTextParser> richTextParserProvider,
      Provider<DiskSpaceWatcher> diskSpaceWatcherProvider) {
    return new ElementDownloader_Factory(urlConfigProvider, courseElementRepositoryProvider, correctionRepositoryProvider, offlineContentRepositoryProvider, mediaRepositoryProvider, mediaContentRepositoryProvider, downloadManagerProvider, scormDownloaderProvider, notificationHandlerProvider, richTextParserProvider, diskSpaceWatcherProvider);
  }

  /**
   * Constructs an ElementDownloader from resolved dependencies for callers that bypass providers.
   */
  public static ElementDownloader newInstance(UrlConfig urlConfig,
      CourseElementRepository courseElementRepository, CorrectionRepository correctionRepository,
      OfflineContentRepository offlineContentRepository, MediaRepository mediaRepository,
      MediaContentRepository mediaContentRepository, DownloadManager downloadManager,
      ScormAttemptTemplateDownloader scormDownloader,
      GlobalDownloadNotificationHandler notificationHandler, RichTextParser richTextParser,
      DiskSpaceWatcher diskSpaceWatcher) {
    // The positional order here must match the ElementDownloader constructor; it differs from the
    // order in the downloader factories above, so arguments cannot be copied between them by
    // position.
    return new ElementDownloader(urlConfig, courseElementRepository, correctionRepository, offlineContentRepository, mediaRepository, mediaContentRepository, downloadManager, scormDownloader, notificationHandler, richTextParser, diskSpaceWatcher);
  }
}
