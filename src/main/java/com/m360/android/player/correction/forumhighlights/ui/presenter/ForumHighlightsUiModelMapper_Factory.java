/*
 * Produces ForumHighlightsUiModelMapper objects for Dagger from providers of a user image factory,
 * the account repository and a time-to-text mapper. get() calls each provider once, in that order,
 * and passes the values to newInstance, which invokes the mapper's constructor. No instance is
 * kept, so every get() returns a new mapper.
 */
package com.m360.android.player.correction.forumhighlights.ui.presenter;

import com.m360.mobile.account.core.boundary.AccountRepository;
import com.m360.mobile.user.ui.image.UserImageFactory;
import com.m360.mobile.util.TimeToTextMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumHighlightsUiModelMapper_Factory implements Factory<ForumHighlightsUiModelMapper> {
  private final Provider<UserImageFactory> userImageFactoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<TimeToTextMapper> timeToTextMapperProvider;

  /**
   * Stores the providers only. Nothing is resolved until get() runs, so creating the factory has
   * no cost beyond three field writes.
   */
  public ForumHighlightsUiModelMapper_Factory(
      Provider<UserImageFactory> userImageFactoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TimeToTextMapper> timeToTextMapperProvider) {
    this.userImageFactoryProvider = userImageFactoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.timeToTextMapperProvider = timeToTextMapperProvider;
  }

  @Override
  public ForumHighlightsUiModelMapper get() {
    // The argument order must match newInstance: image factory, account repository, then time
    // mapper.
    return newInstance(userImageFactoryProvider.get(), accountRepositoryProvider.get(), timeToTextMapperProvider.get());
  }

  public static ForumHighlightsUiModelMapper_Factory create(
      Provider<UserImageFactory> userImageFactoryProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<TimeToTextMapper> timeToTextMapperProvider) {
    // Nulls are not checked here. A null provider surfaces as a NullPointerException on the first
    // get().
    return new ForumHighlightsUiModelMapper_Factory(userImageFactoryProvider, accountRepositoryProvider, timeToTextMapperProvider);
  }

  public static ForumHighlightsUiModelMapper newInstance(UserImageFactory userImageFactory,
      AccountRepository accountRepository, TimeToTextMapper timeToTextMapper) {
    return new ForumHighlightsUiModelMapper(userImageFactory, accountRepository, timeToTextMapper);
  }
}
