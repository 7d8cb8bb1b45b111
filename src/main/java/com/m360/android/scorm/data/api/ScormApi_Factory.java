/*
 * Supplies ScormApi instances to Dagger. Each get call takes an HttpClient from the stored
 * provider and passes it to newInstance, which calls the ScormApi constructor. The static create
 * method is an alternative to calling the constructor.
 */
package com.m360.android.scorm.data.api;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class ScormApi_Factory implements Factory<ScormApi> {
  private final Provider<HttpClient> clientProvider;

  public ScormApi_Factory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public ScormApi get() {
    return newInstance(clientProvider.get());
  }

  public static ScormApi_Factory create(Provider<HttpClient> clientProvider) {
    return new ScormApi_Factory(clientProvider);
  }

  public static ScormApi newInstance(HttpClient client) {
    return new ScormApi(client);
  }
}
