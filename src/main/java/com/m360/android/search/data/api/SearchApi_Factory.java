/*
 * Supplies SearchApi instances to Dagger. Each get call takes an HttpClient from the stored
 * provider and passes it to newInstance, which calls the SearchApi constructor. The static create
 * method is an alternative to calling the constructor.
 */
package com.m360.android.search.data.api;

import dagger.internal.Factory;

import io.ktor.client.HttpClient;

import javax.inject.Provider;

public final class SearchApi_Factory implements Factory<SearchApi> {
  private final Provider<HttpClient> clientProvider;

  public SearchApi_Factory(Provider<HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SearchApi get() {
    return newInstance(clientProvider.get());
  }

  public static SearchApi_Factory create(Provider<HttpClient> clientProvider) {
    return new SearchApi_Factory(clientProvider);
  }

  public static SearchApi newInstance(HttpClient client) {
    return new SearchApi(client);
  }
}
