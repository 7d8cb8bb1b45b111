/*
 * Supplies CleanOfflineContent instances from five providers, whose values are only fetched when
 * get() runs. get() resolves them in declaration order and passes them to newInstance, which
 * invokes the constructor. create() and the public constructor are two equivalent ways to obtain
 * the factory. One dependency is a DeleteOfflineCourse, which also comes through a provider, so
 * building this object also fetches whatever that provider returns.
 */
package com.m360.android.offline.sync.core.interactor.util;

import com.m360.android.core.program.core.boundary.ProgramRepository;
import com.m360.android.offline.download.DownloadCenter;
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository;
import com.m360.mobile.offline.core.boundary.SharedModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CleanOfflineContent_Factory implements Factory<CleanOfflineContent> {
  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<CourseOfflineRepository> courseOfflineRepositoryProvider;

  private final Provider<SharedModeRepository> sharedModeRepositoryProvider;

  private final Provider<DownloadCenter> downloadCenterProvider;

  private final Provider<DeleteOfflineCourse> deleteOfflineCourseProvider;

  // No provider is checked for null here, so each must be non-null by the time get() dereferences
  // it.
  public CleanOfflineContent_Factory(Provider<ProgramRepository> programRepositoryProvider,
      Provider<CourseOfflineRepository> courseOfflineRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<DownloadCenter> downloadCenterProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
    this.courseOfflineRepositoryProvider = courseOfflineRepositoryProvider;
    this.sharedModeRepositoryProvider = sharedModeRepositoryProvider;
    this.downloadCenterProvider = downloadCenterProvider;
    this.deleteOfflineCourseProvider = deleteOfflineCourseProvider;
  }

  @Override
  public CleanOfflineContent get() {
    // All five providers are asked on every call, left to right. A new CleanOfflineContent is
    // created each time, while the repositories it receives are whatever their providers return.
    return newInstance(programRepositoryProvider.get(), courseOfflineRepositoryProvider.get(), sharedModeRepositoryProvider.get(), downloadCenterProvider.get(), deleteOfflineCourseProvider.get());
  }

  public static CleanOfflineContent_Factory create(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<CourseOfflineRepository> courseOfflineRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<DownloadCenter> downloadCenterProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider) {
    return new CleanOfflineContent_Factory(programRepositoryProvider, courseOfflineRepositoryProvider, sharedModeRepositoryProvider, downloadCenterProvider, deleteOfflineCourseProvider);
  }

  // The parameter order mirrors the CleanOfflineContent constructor, so keep both in step when a
  // dependency is added or removed.
  public static CleanOfflineContent newInstance(ProgramRepository programRepository,
      CourseOfflineRepository courseOfflineRepository,
      SharedModeRepository sharedModeRepository, DownloadCenter downloadCenter,
      DeleteOfflineCourse deleteOfflineCourse) {
    return new CleanOfflineContent(programRepository, courseOfflineRepository, sharedModeRepository, downloadCenter, deleteOfflineCourse);
  }
}
