/*
 * A Dagger factory that builds ProgramRegistratorImpl objects around a ProgramApi. The ProgramApi
 * comes from the Provider given at construction; create and newInstance offer the same two steps
 * statically.
 */
package com.m360.android.core.programregistration.data;

import com.m360.android.core.program.data.api.ProgramApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramRegistratorImpl_Factory implements Factory<ProgramRegistratorImpl> {
  private final Provider<ProgramApi> backendProvider;

  public ProgramRegistratorImpl_Factory(Provider<ProgramApi> backendProvider) {
    this.backendProvider = backendProvider;
  }

  @Override
  public ProgramRegistratorImpl get() {
    // The provider is asked again on every call and nothing is cached here, so each get() returns
    // a new ProgramRegistratorImpl.
    return newInstance(backendProvider.get());
  }

  public static ProgramRegistratorImpl_Factory create(Provider<ProgramApi> backendProvider) {
    return new ProgramRegistratorImpl_Factory(backendProvider);
  }

  public static ProgramRegistratorImpl newInstance(ProgramApi backend) {
    return new ProgramRegistratorImpl(backend);
  }
}
