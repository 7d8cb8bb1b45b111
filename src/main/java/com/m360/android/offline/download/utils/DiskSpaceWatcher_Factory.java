/*
 * Builds a DiskSpaceWatcher on demand. The Context provider is stored and only resolved when get()
 * runs, and the Context is then passed to the constructor.
 */
package com.m360.android.offline.download.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiskSpaceWatcher_Factory implements Factory<DiskSpaceWatcher> {
  private final Provider<Context> contextProvider;

  public DiskSpaceWatcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DiskSpaceWatcher get() {
    // Each call asks the provider for a Context and builds a new watcher, because this factory
    // caches nothing.
    return newInstance(contextProvider.get());
  }

  public static DiskSpaceWatcher_Factory create(Provider<Context> contextProvider) {
    return new DiskSpaceWatcher_Factory(contextProvider);
  }

  public static DiskSpaceWatcher newInstance(Context context) {
    return new DiskSpaceWatcher(context);
  }
}
