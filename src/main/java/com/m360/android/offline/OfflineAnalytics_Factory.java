/*
 * Creates OfflineAnalytics objects for Dagger from a single AnalyticsManager provider. get
 * resolves the provider and passes the value to newInstance, which calls the constructor, so every
 * get yields a new OfflineAnalytics.
 */
package com.m360.android.offline;

import com.m360.mobile.analytics.core.boundary.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineAnalytics_Factory implements Factory<OfflineAnalytics> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public OfflineAnalytics_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public OfflineAnalytics get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static OfflineAnalytics_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new OfflineAnalytics_Factory(analyticsManagerProvider);
  }

  /**
   * Can be called with an AnalyticsManager already in hand, bypassing the provider.
   */
  public static OfflineAnalytics newInstance(AnalyticsManager analyticsManager) {
    return new OfflineAnalytics(analyticsManager);
  }
}
