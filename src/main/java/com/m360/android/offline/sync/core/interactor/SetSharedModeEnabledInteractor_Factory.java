/*
 * Supplies SetSharedModeEnabledInteractor instances through Dagger's Factory interface. The two
 * providers are held without being called. get() resolves both and hands them to newInstance,
 * which calls the constructor. create() builds the factory and newInstance() builds the
 * interactor, so callers can do either step directly.
 */
package com.m360.android.offline.sync.core.interactor;

import com.m360.android.core.offline.core.boundary.OfflineServiceLauncher;
import com.m360.mobile.offline.core.boundary.SharedModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SetSharedModeEnabledInteractor_Factory implements Factory<SetSharedModeEnabledInteractor> {
  private final Provider<SharedModeRepository> sharedModeRepositoryProvider;

  private final Provider<OfflineServiceLauncher> offlineServiceLauncherProvider;

  public SetSharedModeEnabledInteractor_Factory(
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<OfflineServiceLauncher> offlineServiceLauncherProvider) {
    this.sharedModeRepositoryProvider = sharedModeRepositoryProvider;
    this.offlineServiceLauncherProvider = offlineServiceLauncherProvider;
  }

  @Override
  public SetSharedModeEnabledInteractor get() {
    // Java evaluates arguments left to right, so the repository is resolved before the launcher.
    // Each call yields a new interactor.
    return newInstance(sharedModeRepositoryProvider.get(), offlineServiceLauncherProvider.get());
  }

  public static SetSharedModeEnabledInteractor_Factory create(
      Provider<SharedModeRepository> sharedModeRepositoryProvider,
      Provider<OfflineServiceLauncher> offlineServiceLauncherProvider) {
    return new SetSharedModeEnabledInteractor_Factory(sharedModeRepositoryProvider, offlineServiceLauncherProvider);
  }

  // Skips the providers, so a caller can pass ready objects. The argument order matches the
  // interactor's constructor.
  public static SetSharedModeEnabledInteractor newInstance(
      SharedModeRepository sharedModeRepository,
      OfflineServiceLauncher offlineServiceLauncher) {
    return new SetSharedModeEnabledInteractor(sharedModeRepository, offlineServiceLauncher);
  }
}
