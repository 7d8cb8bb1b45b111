/*
 * Supplies DeleteOfflineCourse instances from six providers: five repositories (course offline,
 * shared mode, offline content, attempt and media content) and a DeleteOfflineElement. The
 * constructor stores the providers without calling them. They are resolved only inside get(),
 * which forwards the six values to newInstance and so to the DeleteOfflineCourse constructor.
 * create() wraps the constructor statically. newInstance can be called directly with concrete
 * objects when no providers are at hand.
 */
package com.m360.android.offline.sync.core.interactor.util;

import com.m360.mobile.attempt.core.boundary.AttemptRepository;
import com.m360.mobile.media.core.boundary.MediaContentRepository;
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository;
import com.m360.mobile.offline.core.boundary.OfflineContentRepository;
import com.m360.mobile.offline.core.boundary.SharedModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeleteOfflineCourse_Factory implements Factory<DeleteOfflineCourse> {
  // Provider fields are final, set once by the constructor and read only by get().
  private final Provider<CourseOfflineRepository> courseOfflineRepositoryProvider;

  private final Provider<SharedModeRepository> sharedModeRepositoryProvider;

  private final Provider<OfflineContentRepository> offlineContentRepositoryProvider;

  private final Provider<AttemptRepository> attemptRepositoryProvider;

  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;

  private final Provider<DeleteOfflineElement> deleteOfflineElementProvider;

  // Only stores the references. No provider is called or null-checked until get() runs.
  public DeleteOfflineCourse_Factory(
      Provider<CourseOfflineRepository> courseOfflineRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<AttemptRepository> attemptRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<DeleteOfflineElement> deleteOfflineElementProvider) {
    this.courseOfflineRepositoryProvider = courseOfflineRepositoryProvider;
    this.sharedModeRepositoryProvider = sharedModeRepositoryProvider;
    this.offlineContentRepositoryProvider = offlineContentRepositoryProvider;
    this.attemptRepositoryProvider = attemptRepositoryProvider;
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
    this.deleteOfflineElementProvider = deleteOfflineElementProvider;
  }

  @Override
  public DeleteOfflineCourse get() {
    // Resolves the six providers in parameter order on every call, so each result is a new
    // DeleteOfflineCourse and the factory keeps no instance.
    return newInstance(courseOfflineRepositoryProvider.get(), sharedModeRepositoryProvider.get(), offlineContentRepositoryProvider.get(), attemptRepositoryProvider.get(), mediaContentRepositoryProvider.get(), deleteOfflineElementProvider.get());
  }

  // Static equivalent of the constructor, taking the providers in the same order.
  public static DeleteOfflineCourse_Factory create(
      Provider<CourseOfflineRepository> courseOfflineRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<OfflineContentRepository> offlineContentRepositoryProvider,
      Provider<AttemptRepository> attemptRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<DeleteOfflineElement> deleteOfflineElementProvider) {
    return new DeleteOfflineCourse_Factory(courseOfflineRepositoryProvider, sharedModeRepositoryProvider, offlineContentRepositoryProvider, attemptRepositoryProvider, mediaContentRepositoryProvider, deleteOfflineElementProvider);
  }

  // Takes already resolved dependencies in the order the DeleteOfflineCourse constructor expects
  // and bypasses the providers entirely. Keep this order aligned with get() and the constructor.
  public static DeleteOfflineCourse newInstance(
      CourseOfflineRepository courseOfflineRepository,
      SharedModeRepository sharedModeRepository,
      OfflineContentRepository offlineContentRepository,
      AttemptRepository attemptRepository, MediaContentRepository mediaContentRepository,
      DeleteOfflineElement deleteOfflineElement) {
    return new DeleteOfflineCourse(courseOfflineRepository, sharedModeRepository, offlineContentRepository, attemptRepository, mediaContentRepository, deleteOfflineElement);
  }
}
