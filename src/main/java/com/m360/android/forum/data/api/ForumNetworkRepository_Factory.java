/*
 * Builds a new ForumNetworkRepository on each get() from a ForumEntityMapper and a ForumApi drawn
 * from their providers at that moment. The factory stores only the providers, never a repository.
 * newInstance builds the repository directly when both dependencies are already available,
 * bypassing the providers.
 */
package com.m360.android.forum.data.api;

import com.m360.android.forum.ui.forum.model.ForumEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumNetworkRepository_Factory implements Factory<ForumNetworkRepository> {
  private final Provider<ForumEntityMapper> forumEntityMapperProvider;

  private final Provider<ForumApi> forumApiProvider;

  public ForumNetworkRepository_Factory(Provider<ForumEntityMapper> forumEntityMapperProvider,
      Provider<ForumApi> forumApiProvider) {
    this.forumEntityMapperProvider = forumEntityMapperProvider;
    this.forumApiProvider = forumApiProvider;
  }

  @Override
  public ForumNetworkRepository get() {
    // The mapper is resolved before the API because Java evaluates arguments left to right.
    return newInstance(forumEntityMapperProvider.get(), forumApiProvider.get());
  }

  public static ForumNetworkRepository_Factory create(
      Provider<ForumEntityMapper> forumEntityMapperProvider, Provider<ForumApi> forumApiProvider) {
    return new ForumNetworkRepository_Factory(forumEntityMapperProvider, forumApiProvider);
  }

  public static ForumNetworkRepository newInstance(ForumEntityMapper forumEntityMapper,
      ForumApi forumApi) {
    return new ForumNetworkRepository(forumEntityMapper, forumApi);
  }
}
