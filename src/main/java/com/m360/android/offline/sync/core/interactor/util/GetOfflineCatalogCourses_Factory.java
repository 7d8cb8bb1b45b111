/*
 * Supplies GetOfflineCatalogCourses instances through Dagger's Factory, combining course, offline
 * course, shared mode and account repositories. The four providers are held without being called.
 * get() resolves them and passes the results to newInstance, which runs the constructor. create()
 * builds the factory statically, and newInstance lets callers supply ready repositories without
 * providers.
 */
package com.m360.android.offline.sync.core.interactor.util;

import com.m360.mobile.account.core.boundary.AccountRepository;
import com.m360.mobile.course.core.boundary.CourseRepository;
import com.m360.mobile.offline.core.boundary.CourseOfflineRepository;
import com.m360.mobile.offline.core.boundary.SharedModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetOfflineCatalogCourses_Factory implements Factory<GetOfflineCatalogCourses> {
  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<CourseOfflineRepository> courseOfflineRepositoryProvider;

  private final Provider<SharedModeRepository> sharedModeRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  // Stores the providers as given. They must be non-null by the time get() runs, since no check is
  // made here.
  public GetOfflineCatalogCourses_Factory(Provider<CourseRepository> courseRepositoryProvider,
      Provider<CourseOfflineRepository> courseOfflineRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.courseOfflineRepositoryProvider = courseOfflineRepositoryProvider;
    this.sharedModeRepositoryProvider = sharedModeRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public GetOfflineCatalogCourses get() {
    // Providers are queried left to right, with the course repository first, and a new
    // GetOfflineCatalogCourses is returned on every call.
    return newInstance(courseRepositoryProvider.get(), courseOfflineRepositoryProvider.get(), sharedModeRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static GetOfflineCatalogCourses_Factory create(
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<CourseOfflineRepository> courseOfflineRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new GetOfflineCatalogCourses_Factory(courseRepositoryProvider, courseOfflineRepositoryProvider, sharedModeRepositoryProvider, accountRepositoryProvider);
  }

  // The argument order follows the GetOfflineCatalogCourses constructor: course, offline course,
  // shared mode, then account repository.
  public static GetOfflineCatalogCourses newInstance(CourseRepository courseRepository,
      CourseOfflineRepository courseOfflineRepository,
      SharedModeRepository sharedModeRepository, AccountRepository accountRepository) {
    return new GetOfflineCatalogCourses(courseRepository, courseOfflineRepository, sharedModeRepository, accountRepository);
  }
}
