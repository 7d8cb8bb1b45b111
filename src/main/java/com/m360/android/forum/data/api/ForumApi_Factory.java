/*
 * Builds a ForumApi around a Ktor HttpClient taken from the provider on each get(). A new ForumApi
 * results from every call, while the client may be shared, depending on its binding.
 */
package com.m360.android.forum.data.api;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ForumApi_Factory implements Factory<ForumApi> {
  private final Provider<HttpClient> clientProvider;

  public ForumApi_Factory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ForumApi get() {
    return newInstance(clientProvider.get());
  }

  public static ForumApi_Factory create(Provider<HttpClient> clientProvider) {
    return new ForumApi_Factory(clientProvider);
  }

  public static ForumApi newInstance(HttpClient client) {
    return new ForumApi(client);
  }
}
