/*
 * Fills the injectable fields of an existing UserProfileActivity from seven providers.
 * injectMembers resolves each provider once and hands the value to a static helper that writes the
 * matching activity field. The Android injector is set first through DaggerAppCompatActivity's
 * injector, followed by the presenter, the create-post-bar presenter, the feed adapter, the feed
 * view listener, the flow controller and analytics. Each call of injectMembers fetches fresh
 * values, so injecting the same activity twice replaces every field with whatever the providers
 * return at that time.
 */
package com.m360.android.navigation.userprofile.view;

import com.m360.android.core.amplitude.FeatureAnalytics;
import com.m360.android.feed.ui.FeedFlowController;
import com.m360.android.feed.ui.view.FeedViewListener;
import com.m360.android.feed.ui.view.adapter.FeedRecyclerAdapter;
import com.m360.android.navigation.utils.createpostbar.CreatePostBarContract;
import com.m360.android.profile.userprofile.UserProfileContract;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  /**
   * Providers are kept unresolved until injectMembers runs, so building this injector creates none
   * of the feed objects.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UserProfileContract.Presenter> presenterProvider;

  private final Provider<CreatePostBarContract.Presenter> createPostBarPresenterProvider;

  private final Provider<FeedRecyclerAdapter> feedAdapterProvider;

  private final Provider<FeedViewListener> feedViewListenerProvider;

  private final Provider<FeedFlowController> flowControllerProvider;

  private final Provider<FeatureAnalytics> analyticsProvider;

  /**
   * Only stores the seven providers; create takes its parameters in the same order.
   */
  public UserProfileActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserProfileContract.Presenter> presenterProvider,
      Provider<CreatePostBarContract.Presenter> createPostBarPresenterProvider,
      Provider<FeedRecyclerAdapter> feedAdapterProvider,
      Provider<FeedViewListener> feedViewListenerProvider,
      Provider<FeedFlowController> flowControllerProvider,
      Provider<FeatureAnalytics> analyticsProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.createPostBarPresenterProvider = createPostBarPresenterProvider;
    this.feedAdapterProvider = feedAdapterProvider;
    this.feedViewListenerProvider = feedViewListenerProvider;
    this.flowControllerProvider = flowControllerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UserProfileContract.Presenter> presenterProvider,
      Provider<CreatePostBarContract.Presenter> createPostBarPresenterProvider,
      Provider<FeedRecyclerAdapter> feedAdapterProvider,
      Provider<FeedViewListener> feedViewListenerProvider,
      Provider<FeedFlowController> flowControllerProvider,
      Provider<FeatureAnalytics> analyticsProvider) {
    return new UserProfileActivity_MembersInjector(androidInjectorProvider, presenterProvider, createPostBarPresenterProvider, feedAdapterProvider, feedViewListenerProvider, flowControllerProvider, analyticsProvider);
  }

  /**
   * No field is checked for an existing value and no provider result is checked for null; whatever
   * each provider returns is assigned as is.
   */
  @Override
  public void injectMembers(UserProfileActivity instance) {
    // Supertype state comes first, so the inherited injector is already present by the time the
    // activity's own fields are set.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectCreatePostBarPresenter(instance, createPostBarPresenterProvider.get());
    injectFeedAdapter(instance, feedAdapterProvider.get());
    injectFeedViewListener(instance, feedViewListenerProvider.get());
    injectFlowController(instance, flowControllerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Direct field writes require each target field to be non-private and visible from this package;
   * making one private or renaming it breaks the matching helper.
   */
  public static void injectPresenter(UserProfileActivity instance,
      UserProfileContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectCreatePostBarPresenter(UserProfileActivity instance,
      CreatePostBarContract.Presenter createPostBarPresenter) {
    instance.createPostBarPresenter = createPostBarPresenter;
  }

  public static void injectFeedAdapter(UserProfileActivity instance,
      FeedRecyclerAdapter feedAdapter) {
    instance.feedAdapter = feedAdapter;
  }

  public static void injectFeedViewListener(UserProfileActivity instance,
      FeedViewListener feedViewListener) {
    instance.feedViewListener = feedViewListener;
  }

  /**
   * Each helper sets one field only and can be called on its own, so code that holds a single
   * dependency, such as a test double for the flow controller, can replace just that field.
   */
  public static void injectFlowController(UserProfileActivity instance,
      FeedFlowController flowController) {
    instance.flowController = flowController;
  }

  public static void injectAnalytics(UserProfileActivity instance, FeatureAnalytics analytics) {
    instance.analytics = analytics;
  }
}
