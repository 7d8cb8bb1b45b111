/*
 * Builds ProgramDeepLinkResolver objects from an AccountRepository and a ProgramApi, which is held
 * here as backendProvider. get() resolves the account provider first and then the backend, and
 * newInstance passes both to the resolver's constructor.
 */
package com.m360.android.navigation.deeplink.presenter.resolve.resolver;

import com.m360.android.core.program.data.api.ProgramApi;
import com.m360.mobile.account.core.boundary.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramDeepLinkResolver_Factory implements Factory<ProgramDeepLinkResolver> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ProgramApi> backendProvider;

  public ProgramDeepLinkResolver_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<ProgramApi> backendProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.backendProvider = backendProvider;
  }

  @Override
  public ProgramDeepLinkResolver get() {
    // Nothing is cached between calls, so every get() asks both providers again. If the account
    // provider fails, the backend is never requested.
    return newInstance(accountRepositoryProvider.get(), backendProvider.get());
  }

  public static ProgramDeepLinkResolver_Factory create(
      Provider<AccountRepository> accountRepositoryProvider, Provider<ProgramApi> backendProvider) {
    return new ProgramDeepLinkResolver_Factory(accountRepositoryProvider, backendProvider);
  }

  public static ProgramDeepLinkResolver newInstance(AccountRepository accountRepository,
      ProgramApi backend) {
    return new ProgramDeepLinkResolver(accountRepository, backend);
  }
}
