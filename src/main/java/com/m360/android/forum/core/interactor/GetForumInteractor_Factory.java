/*
 * Builds a new GetForumInteractor on each get() from a ForumEntityMapper and a ForumApi taken from
 * their providers at that moment. Whether those two objects are shared or fresh depends on how
 * their providers are bound, because this factory caches nothing. newInstance builds the
 * interactor directly from dependencies that are already in hand.
 */
package com.m360.android.forum.core.interactor;

import com.m360.android.forum.data.api.ForumApi;
import com.m360.android.forum.ui.forum.model.ForumEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetForumInteractor_Factory implements Factory<GetForumInteractor> {
  private final Provider<ForumEntityMapper> forumEntityMapperProvider;

  private final Provider<ForumApi> forumApiProvider;

  public GetForumInteractor_Factory(Provider<ForumEntityMapper> forumEntityMapperProvider,
      Provider<ForumApi> forumApiProvider) {
    this.forumEntityMapperProvider = forumEntityMapperProvider;
    this.forumApiProvider = forumApiProvider;
  }

  @Override
  public GetForumInteractor get() {
    // Java evaluates the arguments left to right, so the mapper is fetched before the API, in the
    // constructor's parameter order.
    return newInstance(forumEntityMapperProvider.get(), forumApiProvider.get());
  }

  public static GetForumInteractor_Factory create(
      Provider<ForumEntityMapper> forumEntityMapperProvider, Provider<ForumApi> forumApiProvider) {
    return new GetForumInteractor_Factory(forumEntityMapperProvider, forumApiProvider);
  }

  public static GetForumInteractor newInstance(ForumEntityMapper forumEntityMapper,
      ForumApi forumApi) {
    return new GetForumInteractor(forumEntityMapper, forumApi);
  }
}
