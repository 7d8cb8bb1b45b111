/*
 * Builds SyncSharedModeContent objects for Dagger from ten providers, one for each constructor
 * argument. The constructor and create only store the providers. Each get() call asks every
 * provider for a value, in constructor-argument order, and hands the ten values to newInstance,
 * which calls the SyncSharedModeContent constructor. The factory keeps no built instance, so every
 * get() returns a new SyncSharedModeContent. Whether the dependencies inside it are shared or
 * fresh is up to each Provider.
 */
package com.m360.android.offline.sync.service.download;

import com.m360.android.core.program.core.boundary.ProgramRepository;
import com.m360.android.offline.OfflineAnalytics;
import com.m360.android.offline.download.DownloadCenter;
import com.m360.android.offline.sync.core.interactor.util.DeleteOfflineCourse;
import com.m360.mobile.account.core.boundary.AccountRepository;
import com.m360.mobile.course.core.boundary.CourseRepository;
import com.m360.mobile.group.core.boundary.GroupRepository;
import com.m360.mobile.media.core.boundary.MediaContentRepository;
import com.m360.mobile.offline.core.boundary.SharedModeRepository;
import com.m360.mobile.user.core.boundary.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncSharedModeContent_Factory implements Factory<SyncSharedModeContent> {
  /**
   * Each provider field is final and is set once in the constructor. It is only read in get(), so
   * the factory's own state never changes after construction.
   */
  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<GroupRepository> groupRepositoryProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<SharedModeRepository> sharedModeRepositoryProvider;

  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;

  private final Provider<DownloadCenter> downloadCenterProvider;

  private final Provider<DeleteOfflineCourse> deleteOfflineCourseProvider;

  private final Provider<OfflineAnalytics> analyticsProvider;

  /**
   * Only stores the providers. None of them is called here, so building the factory creates no
   * repository, download center or analytics object.
   */
  public SyncSharedModeContent_Factory(Provider<ProgramRepository> programRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<DownloadCenter> downloadCenterProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider,
      Provider<OfflineAnalytics> analyticsProvider) {
    this.programRepositoryProvider = programRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.groupRepositoryProvider = groupRepositoryProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.sharedModeRepositoryProvider = sharedModeRepositoryProvider;
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
    this.downloadCenterProvider = downloadCenterProvider;
    this.deleteOfflineCourseProvider = deleteOfflineCourseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SyncSharedModeContent get() {
    // Each provider is called exactly once per get(), from left to right. Any side effect of a
    // provider therefore runs in this argument order, and two get() calls resolve all ten
    // providers twice.
    return newInstance(programRepositoryProvider.get(), accountRepositoryProvider.get(), userRepositoryProvider.get(), groupRepositoryProvider.get(), courseRepositoryProvider.get(), sharedModeRepositoryProvider.get(), mediaContentRepositoryProvider.get(), downloadCenterProvider.get(), deleteOfflineCourseProvider.get(), analyticsProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with the same ten providers. Nothing is
   * checked here, so a null provider only fails later, with a NullPointerException when get()
   * calls it.
   */
  public static SyncSharedModeContent_Factory create(
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<GroupRepository> groupRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<DownloadCenter> downloadCenterProvider,
      Provider<DeleteOfflineCourse> deleteOfflineCourseProvider,
      Provider<OfflineAnalytics> analyticsProvider) {
    return new SyncSharedModeContent_Factory(programRepositoryProvider, accountRepositoryProvider, userRepositoryProvider, groupRepositoryProvider, courseRepositoryProvider, sharedModeRepositoryProvider, mediaContentRepositoryProvider, downloadCenterProvider, deleteOfflineCourseProvider, analyticsProvider);
  }

  /**
   * Builds the object from dependencies that are already resolved, with no providers involved.
   * get() takes this path after resolving its providers, and any caller holding the ten values can
   * call it directly.
   */
  public static SyncSharedModeContent newInstance(ProgramRepository programRepository,
      AccountRepository accountRepository, UserRepository userRepository,
      GroupRepository groupRepository, CourseRepository courseRepository,
      SharedModeRepository sharedModeRepository, MediaContentRepository mediaContentRepository,
      DownloadCenter downloadCenter, DeleteOfflineCourse deleteOfflineCourse,
      OfflineAnalytics analytics) {
    return new SyncSharedModeContent(programRepository, accountRepository, userRepository, groupRepository, courseRepository, sharedModeRepository, mediaContentRepository, downloadCenter, deleteOfflineCourse, analytics);
  }
}
