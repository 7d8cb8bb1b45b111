/*
 * Supplies GetMyTrainings by combining a GetMySessions and a GetMyPaths, each pulled from its
 * provider when get() runs, so a GetMyTrainings built here needs a resolvable GetMySessions as
 * well.
 */
package com.m360.android.mytrainings.core.interactor.helper;

import com.m360.mobile.mytrainings.core.interactor.helper.GetMyPaths;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMyTrainings_Factory implements Factory<GetMyTrainings> {
  private final Provider<GetMySessions> getMySessionsProvider;

  private final Provider<GetMyPaths> getMyPathsProvider;

  public GetMyTrainings_Factory(Provider<GetMySessions> getMySessionsProvider,
      Provider<GetMyPaths> getMyPathsProvider) {
    this.getMySessionsProvider = getMySessionsProvider;
    this.getMyPathsProvider = getMyPathsProvider;
  }

  @Override
  public GetMyTrainings get() {
    // getMySessionsProvider is asked first, and every call asks both providers again instead of
    // caching.
    return newInstance(getMySessionsProvider.get(), getMyPathsProvider.get());
  }

  public static GetMyTrainings_Factory create(Provider<GetMySessions> getMySessionsProvider,
      Provider<GetMyPaths> getMyPathsProvider) {
    return new GetMyTrainings_Factory(getMySessionsProvider, getMyPathsProvider);
  }

  public static GetMyTrainings newInstance(GetMySessions getMySessions, GetMyPaths getMyPaths) {
    return new GetMyTrainings(getMySessions, getMyPaths);
  }
}
