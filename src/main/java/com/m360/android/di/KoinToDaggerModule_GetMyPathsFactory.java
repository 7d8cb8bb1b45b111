/*
 * Supplies GetMyPaths to Dagger by asking KoinToDaggerModule.INSTANCE on every get(), so this
 * factory keeps no GetMyPaths of its own. One shared factory object is handed out through a holder
 * class.
 */
package com.m360.android.di;

import com.m360.mobile.mytrainings.core.interactor.helper.GetMyPaths;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KoinToDaggerModule_GetMyPathsFactory implements Factory<GetMyPaths> {
  @Override
  public GetMyPaths get() {
    return getMyPaths();
  }

  public static KoinToDaggerModule_GetMyPathsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetMyPaths getMyPaths() {
    // A null from the module throws here, through checkNotNullFromProvides, instead of being
    // injected and failing later where it is used.
    return Preconditions.checkNotNullFromProvides(KoinToDaggerModule.INSTANCE.getMyPaths());
  }

  private static final class InstanceHolder {
    private static final KoinToDaggerModule_GetMyPathsFactory INSTANCE = new KoinToDaggerModule_GetMyPathsFactory();
  }
}
