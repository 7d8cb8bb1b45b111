/*
 * Creates a NetworkMentionRepository on each get() around a ForumApi fetched from its provider at
 * call time. create() returns a new factory for each set of providers.
 */
package com.m360.android.forum.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkMentionRepository_Factory implements Factory<NetworkMentionRepository> {
  private final Provider<ForumApi> forumApiProvider;

  public NetworkMentionRepository_Factory(Provider<ForumApi> forumApiProvider) {
    this.forumApiProvider = forumApiProvider;
  }

  @Override
  public NetworkMentionRepository get() {
    return newInstance(forumApiProvider.get());
  }

  public static NetworkMentionRepository_Factory create(Provider<ForumApi> forumApiProvider) {
    return new NetworkMentionRepository_Factory(forumApiProvider);
  }

  /**
   * This builds the repository directly from an existing ForumApi, with no provider involved.
   */
  public static NetworkMentionRepository newInstance(ForumApi forumApi) {
    return new NetworkMentionRepository(forumApi);
  }
}
