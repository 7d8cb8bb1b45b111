/*
 * Creates a PublishPostInteractor on each get() from three dependencies: the forum repository,
 * social analytics and the pin feed repository. Each is pulled from its provider at call time.
 * create() wraps the providers in a new factory, and newInstance() lets code that already holds
 * the three objects build the interactor without providers. Nothing is cached between calls.
 */
package com.m360.android.forum.core.interactor;

import com.m360.android.core.amplitude.SocialAnalytics;
import com.m360.android.forum.core.boundary.ForumRepository;
import com.m360.mobile.pin.core.boundary.PinFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishPostInteractor_Factory implements Factory<PublishPostInteractor> {
  /**
   * The providers stay unresolved until get() runs, so none of the three dependencies is obtained
   * until an interactor is requested.
   */
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<SocialAnalytics> analyticsProvider;

  private final Provider<PinFeedRepository> pinFeedRepositoryProvider;

  public PublishPostInteractor_Factory(Provider<ForumRepository> forumRepositoryProvider,
      Provider<SocialAnalytics> analyticsProvider,
      Provider<PinFeedRepository> pinFeedRepositoryProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.pinFeedRepositoryProvider = pinFeedRepositoryProvider;
  }

  @Override
  public PublishPostInteractor get() {
    // A new interactor results from every call, even when the providers return the same shared
    // dependencies.
    return newInstance(forumRepositoryProvider.get(), analyticsProvider.get(), pinFeedRepositoryProvider.get());
  }

  public static PublishPostInteractor_Factory create(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<SocialAnalytics> analyticsProvider,
      Provider<PinFeedRepository> pinFeedRepositoryProvider) {
    return new PublishPostInteractor_Factory(forumRepositoryProvider, analyticsProvider, pinFeedRepositoryProvider);
  }

  public static PublishPostInteractor newInstance(ForumRepository forumRepository,
      SocialAnalytics analytics, PinFeedRepository pinFeedRepository) {
    return new PublishPostInteractor(forumRepository, analytics, pinFeedRepository);
  }
}
