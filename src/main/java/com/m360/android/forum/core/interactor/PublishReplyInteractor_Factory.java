/*
 * Creates a PublishReplyInteractor on each get() from a ForumRepository and SocialAnalytics
 * fetched from their providers at call time. create() wraps the providers in a new factory, and
 * newInstance() builds the interactor from objects already in hand. No instance is kept between
 * calls.
 */
package com.m360.android.forum.core.interactor;

import com.m360.android.core.amplitude.SocialAnalytics;
import com.m360.android.forum.core.boundary.ForumRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublishReplyInteractor_Factory implements Factory<PublishReplyInteractor> {
  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<SocialAnalytics> analyticsProvider;

  public PublishReplyInteractor_Factory(Provider<ForumRepository> forumRepositoryProvider,
      Provider<SocialAnalytics> analyticsProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public PublishReplyInteractor get() {
    // Each call asks both providers again, so any scoping of the repository or analytics comes
    // from their bindings, not from here.
    return newInstance(forumRepositoryProvider.get(), analyticsProvider.get());
  }

  public static PublishReplyInteractor_Factory create(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<SocialAnalytics> analyticsProvider) {
    return new PublishReplyInteractor_Factory(forumRepositoryProvider, analyticsProvider);
  }

  public static PublishReplyInteractor newInstance(ForumRepository forumRepository,
      SocialAnalytics analytics) {
    return new PublishReplyInteractor(forumRepository, analytics);
  }
}
