/*
 * Produces ProgramModulesUiModelMapper objects for Dagger from providers of a program image
 * factory, a course mapper, a date range text mapper and a resources repository. The providers are
 * stored at construction and resolved only inside get(). get() calls each provider once and passes
 * the four values to newInstance, where the mapper constructor runs, so a fresh mapper results
 * from every get().
 */
package com.m360.android.navigation.program.modules.presenter;

import com.m360.android.core.program.ui.image.ProgramImageFactory;
import com.m360.android.core.resources.data.ResourcesRepository;
import com.m360.android.util.FromDateToDateTextMapper;
import com.m360.mobile.player.course.ui.CourseUiModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramModulesUiModelMapper_Factory implements Factory<ProgramModulesUiModelMapper> {
  private final Provider<ProgramImageFactory> programImageFactoryProvider;

  private final Provider<CourseUiModelMapper> courseUiModelMapperProvider;

  private final Provider<FromDateToDateTextMapper> fromDateToDateTextMapperProvider;

  private final Provider<ResourcesRepository> resourcesRepositoryProvider;

  /**
   * The constructor, create and newInstance all take their arguments in the mapper constructor's
   * order. Because the four types differ, a mismatch would not compile.
   */
  public ProgramModulesUiModelMapper_Factory(
      Provider<ProgramImageFactory> programImageFactoryProvider,
      Provider<CourseUiModelMapper> courseUiModelMapperProvider,
      Provider<FromDateToDateTextMapper> fromDateToDateTextMapperProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    this.programImageFactoryProvider = programImageFactoryProvider;
    this.courseUiModelMapperProvider = courseUiModelMapperProvider;
    this.fromDateToDateTextMapperProvider = fromDateToDateTextMapperProvider;
    this.resourcesRepositoryProvider = resourcesRepositoryProvider;
  }

  @Override
  public ProgramModulesUiModelMapper get() {
    // Resolution order is the program image factory, the course mapper, the date text mapper, then
    // the resources repository. A failure in one skips the rest.
    return newInstance(programImageFactoryProvider.get(), courseUiModelMapperProvider.get(), fromDateToDateTextMapperProvider.get(), resourcesRepositoryProvider.get());
  }

  public static ProgramModulesUiModelMapper_Factory create(
      Provider<ProgramImageFactory> programImageFactoryProvider,
      Provider<CourseUiModelMapper> courseUiModelMapperProvider,
      Provider<FromDateToDateTextMapper> fromDateToDateTextMapperProvider,
      Provider<ResourcesRepository> resourcesRepositoryProvider) {
    return new ProgramModulesUiModelMapper_Factory(programImageFactoryProvider, courseUiModelMapperProvider, fromDateToDateTextMapperProvider, resourcesRepositoryProvider);
  }

  /**
   * get() and callers that already hold resolved objects both build the mapper through this
   * method, so the two paths construct it identically.
   */
  public static ProgramModulesUiModelMapper newInstance(ProgramImageFactory programImageFactory,
      CourseUiModelMapper courseUiModelMapper, FromDateToDateTextMapper fromDateToDateTextMapper,
      ResourcesRepository resourcesRepository) {
    return new ProgramModulesUiModelMapper(programImageFactory, courseUiModelMapper, fromDateToDateTextMapper, resourcesRepository);
  }
}
