/*
 * Creates a NetworkBestGroupForPublishingRepository on each get() around a ForumApi fetched from
 * its provider. The factory keeps no repository between calls, so any sharing comes from how it is
 * bound.
 */
package com.m360.android.forum.data.api;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkBestGroupForPublishingRepository_Factory implements Factory<NetworkBestGroupForPublishingRepository> {
  private final Provider<ForumApi> forumApiProvider;

  public NetworkBestGroupForPublishingRepository_Factory(Provider<ForumApi> forumApiProvider) {
    this.forumApiProvider = forumApiProvider;
  }

  @Override
  public NetworkBestGroupForPublishingRepository get() {
    // The ForumApi is obtained only here, so building the factory itself does not create one.
    return newInstance(forumApiProvider.get());
  }

  public static NetworkBestGroupForPublishingRepository_Factory create(
      Provider<ForumApi> forumApiProvider) {
    return new NetworkBestGroupForPublishingRepository_Factory(forumApiProvider);
  }

  public static NetworkBestGroupForPublishingRepository newInstance(ForumApi forumApi) {
    return new NetworkBestGroupForPublishingRepository(forumApi);
  }
}
