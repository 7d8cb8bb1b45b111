/*
 * Supplies GetOfflineCatalogPrograms instances from account, program and shared mode repository
 * providers. get() resolves the three providers and hands them to newInstance, which calls the
 * constructor. create() is a static alias for the factory's constructor.
 */
package com.m360.android.offline.sync.core.interactor.util;

import com.m360.android.core.program.core.boundary.ProgramRepository;
import com.m360.mobile.account.core.boundary.AccountRepository;
import com.m360.mobile.offline.core.boundary.SharedModeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetOfflineCatalogPrograms_Factory implements Factory<GetOfflineCatalogPrograms> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProgramRepository> programRepositoryProvider;

  private final Provider<SharedModeRepository> sharedModeRepositoryProvider;

  // The account provider comes first here, unlike the courses factory, so callers of create() and
  // of this constructor must follow this order. The providers are only stored, not called.
  public GetOfflineCatalogPrograms_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.programRepositoryProvider = programRepositoryProvider;
    this.sharedModeRepositoryProvider = sharedModeRepositoryProvider;
  }

  @Override
  public GetOfflineCatalogPrograms get() {
    // Each call resolves all three providers in order, account first, and builds a new
    // GetOfflineCatalogPrograms. No instance is retained between calls.
    return newInstance(accountRepositoryProvider.get(), programRepositoryProvider.get(), sharedModeRepositoryProvider.get());
  }

  public static GetOfflineCatalogPrograms_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProgramRepository> programRepositoryProvider,
      Provider<SharedModeRepository> sharedModeRepositoryProvider) {
    return new GetOfflineCatalogPrograms_Factory(accountRepositoryProvider, programRepositoryProvider, sharedModeRepositoryProvider);
  }

  // Accepts already resolved repositories in constructor order and skips the providers.
  public static GetOfflineCatalogPrograms newInstance(AccountRepository accountRepository,
      ProgramRepository programRepository, SharedModeRepository sharedModeRepository) {
    return new GetOfflineCatalogPrograms(accountRepository, programRepository, sharedModeRepository);
  }
}
