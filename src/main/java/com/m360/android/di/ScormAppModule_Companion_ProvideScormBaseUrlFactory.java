/*
 * Provides the SCORM base URL string by passing a UrlConfig to
 * ScormAppModule.Companion.provideScormBaseUrl. On every get() a UrlConfig is fetched anew from
 * its provider, so the string reflects whatever that provider returns at that moment. A null URL
 * throws rather than being injected.
 */
package com.m360.android.di;

import com.m360.mobile.util.network.UrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScormAppModule_Companion_ProvideScormBaseUrlFactory implements Factory<String> {
  private final Provider<UrlConfig> urlConfigProvider;

  public ScormAppModule_Companion_ProvideScormBaseUrlFactory(
      Provider<UrlConfig> urlConfigProvider) {
    this.urlConfigProvider = urlConfigProvider;
  }

  @Override
  public String get() {
    return provideScormBaseUrl(urlConfigProvider.get());
  }

  public static ScormAppModule_Companion_ProvideScormBaseUrlFactory create(
      Provider<UrlConfig> urlConfigProvider) {
    return new ScormAppModule_Companion_ProvideScormBaseUrlFactory(urlConfigProvider);
  }

  /**
   * This static form lets code that already holds a UrlConfig get the URL without a provider, with
   * the same null check as get().
   */
  public static String provideScormBaseUrl(UrlConfig urlConfig) {
    return Preconditions.checkNotNullFromProvides(ScormAppModule.Companion.provideScormBaseUrl(urlConfig));
  }
}
