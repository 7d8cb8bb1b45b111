/*
 * Fills the injectable fields of a SettingsActivity that already exists. injectMembers takes one
 * value from each of four providers and assigns them in a fixed order. The Android injector goes
 * through DaggerAppCompatActivity's own injector; the presenter, analytics and network checker go
 * through the static helpers below, which write the activity's fields directly.
 */
package com.m360.android.navigation.settings.view;

import com.m360.android.core.amplitude.FeatureAnalytics;
import com.m360.android.navigation.settings.SettingsContract;
import com.m360.mobile.util.network.NetworkChecker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<SettingsContract.Presenter> presenterProvider;

  private final Provider<FeatureAnalytics> analyticsProvider;

  private final Provider<NetworkChecker> networkCheckerProvider;

  public SettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SettingsContract.Presenter> presenterProvider,
      Provider<FeatureAnalytics> analyticsProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
    this.networkCheckerProvider = networkCheckerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface; like the constructor, it only
   * stores the providers.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<SettingsContract.Presenter> presenterProvider,
      Provider<FeatureAnalytics> analyticsProvider,
      Provider<NetworkChecker> networkCheckerProvider) {
    return new SettingsActivity_MembersInjector(androidInjectorProvider, presenterProvider, analyticsProvider, networkCheckerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // Supertype members are set before the activity's own fields, as Dagger does for class
    // hierarchies.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNetworkChecker(instance, networkCheckerProvider.get());
  }

  /**
   * Assigns straight to the field, so presenter must be visible from this package. Each helper can
   * also be called alone to set one field, for example when a test replaces a single dependency.
   */
  public static void injectPresenter(SettingsActivity instance,
      SettingsContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(SettingsActivity instance, FeatureAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectNetworkChecker(SettingsActivity instance,
      NetworkChecker networkChecker) {
    instance.networkChecker = networkChecker;
  }
}
