/*
 * Builds PostDeepLinkResolver objects from an AccountRepository and a ForumApi. Each time get() is
 * called it resolves both providers and passes them, in that order, to newInstance, which calls
 * the resolver's constructor.
 */
package com.m360.android.navigation.deeplink.presenter.resolve.resolver;

import com.m360.android.forum.data.api.ForumApi;
import com.m360.mobile.account.core.boundary.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostDeepLinkResolver_Factory implements Factory<PostDeepLinkResolver> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<ForumApi> forumApiProvider;

  public PostDeepLinkResolver_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<ForumApi> forumApiProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.forumApiProvider = forumApiProvider;
  }

  @Override
  public PostDeepLinkResolver get() {
    return newInstance(accountRepositoryProvider.get(), forumApiProvider.get());
  }

  public static PostDeepLinkResolver_Factory create(
      Provider<AccountRepository> accountRepositoryProvider, Provider<ForumApi> forumApiProvider) {
    return new PostDeepLinkResolver_Factory(accountRepositoryProvider, forumApiProvider);
  }

  /**
   * Lets a caller pass a ready AccountRepository and ForumApi directly, skipping the providers.
   * The two types differ, so swapped arguments fail to compile.
   */
  public static PostDeepLinkResolver newInstance(AccountRepository accountRepository,
      ForumApi forumApi) {
    return new PostDeepLinkResolver(accountRepository, forumApi);
  }
}
