/*
 * Supplies LoadDetailedPathInteractor to Dagger by delegating each get() to
 * KoinToDaggerModule.INSTANCE, so each request goes back to that module rather than to a value
 * stored here. create() always returns the same factory object.
 */
package com.m360.android.di;

import com.m360.mobile.path.core.interactor.LoadDetailedPathInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KoinToDaggerModule_LoadDetailedPathInteractorFactory implements Factory<LoadDetailedPathInteractor> {
  @Override
  public LoadDetailedPathInteractor get() {
    return loadDetailedPathInteractor();
  }

  public static KoinToDaggerModule_LoadDetailedPathInteractorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadDetailedPathInteractor loadDetailedPathInteractor() {
    // checkNotNullFromProvides turns a null from the module into an immediate exception at
    // provision time.
    return Preconditions.checkNotNullFromProvides(KoinToDaggerModule.INSTANCE.loadDetailedPathInteractor());
  }

  /**
   * The holder defers building the single factory until create() first runs, and JVM class
   * initialisation makes that happen once.
   */
  private static final class InstanceHolder {
    private static final KoinToDaggerModule_LoadDetailedPathInteractorFactory INSTANCE = new KoinToDaggerModule_LoadDetailedPathInteractorFactory();
  }
}
