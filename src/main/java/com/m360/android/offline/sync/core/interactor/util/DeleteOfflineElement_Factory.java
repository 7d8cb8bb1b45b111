/*
 * Supplies DeleteOfflineElement instances from four providers: a course element repository, an
 * offline content repository, a ScormAttemptTemplateDownloader and a media content repository. The
 * constructor just keeps the providers. get() resolves all four and calls newInstance, which
 * constructs the object. create() and newInstance() expose these same two steps as static calls.
 */
package com.m360.android.offline.sync.core.interactor.util;

import com.m360.android.offline.download.downloaders.ScormAttemptTemplateDownloader;
import com.m360.mobile.course.core.boundary.CourseElementRepository;
import com.m360.mobile.media.core.boundary.MediaContentRepository;
import com.m360.mobile.offline.core.boundary.OfflineContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeleteOfflineElement_Factory implements Factory<DeleteOfflineElement> {
  private final Provider<CourseElementRepository> elementRepositoryProvider;

  private final Provider<OfflineContentRepository> offlineContentRepositoryProvider;

  // Named scormDownloader here and in newInstance, but it holds a ScormAttemptTemplateDownloader.
  // The DeleteOfflineElement constructor receives it as its third argument.
  private final Provider<ScormAttemptTemplateDownloader> scormDownloaderProvider;

  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;

  public DeleteOfflineElement_Factory(
      Provider<CourseElementRepository> elementRepositoryProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<ScormAttemptTemplateDownloader> scormDownloaderProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider) {
    this.elementRepositoryProvider = elementRepositoryProvider;
    this.offlineContentRepositoryProvider = offlineContentRepositoryProvider;
    this.scormDownloaderProvider = scormDownloaderProvider;
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
  }

  @Override
  public DeleteOfflineElement get() {
    // Each call fetches values from all four providers in order and returns a new
    // DeleteOfflineElement. Any reuse of the underlying repositories depends on the providers, not
    // on this factory.
    return newInstance(elementRepositoryProvider.get(), offlineContentRepositoryProvider.get(), scormDownloaderProvider.get(), mediaContentRepositoryProvider.get());
  }

  public static DeleteOfflineElement_Factory create(
      Provider<CourseElementRepository> elementRepositoryProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<ScormAttemptTemplateDownloader> scormDownloaderProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider) {
    return new DeleteOfflineElement_Factory(elementRepositoryProvider, offlineContentRepositoryProvider, scormDownloaderProvider, mediaContentRepositoryProvider);
  }

  // Direct construction path that takes resolved objects in the same order get() passes them.
  public static DeleteOfflineElement newInstance(CourseElementRepository elementRepository,
      OfflineContentRepository offlineContentRepository,
      ScormAttemptTemplateDownloader scormDownloader,
      MediaContentRepository mediaContentRepository) {
    return new DeleteOfflineElement(elementRepository, offlineContentRepository, scormDownloader, mediaContentRepository);
  }
}
