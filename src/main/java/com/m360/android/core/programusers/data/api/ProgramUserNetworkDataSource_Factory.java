/*
 * A Dagger factory for ProgramUserNetworkDataSource. It keeps the Provider of ProgramApi it was
 * built with, and turns one provided ProgramApi into one data source through newInstance.
 */
package com.m360.android.core.programusers.data.api;

import com.m360.android.core.program.data.api.ProgramApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramUserNetworkDataSource_Factory implements Factory<ProgramUserNetworkDataSource> {
  private final Provider<ProgramApi> backendProvider;

  public ProgramUserNetworkDataSource_Factory(Provider<ProgramApi> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public ProgramUserNetworkDataSource get() {
    // Nothing is kept between calls: each get() pulls a ProgramApi from the provider and wraps it
    // in a separate ProgramUserNetworkDataSource.
    return newInstance(backendProvider.get());
  }

  public static ProgramUserNetworkDataSource_Factory create(Provider<ProgramApi> backendProvider) {
    return new ProgramUserNetworkDataSource_Factory(backendProvider);
  }

  public static ProgramUserNetworkDataSource newInstance(ProgramApi backend) {
    return new ProgramUserNetworkDataSource(backend);
  }
}
