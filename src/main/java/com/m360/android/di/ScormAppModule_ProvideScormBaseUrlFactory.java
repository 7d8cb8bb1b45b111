/*
 * Provides the SCORM base URL string through the static ScormAppModule.provideScormBaseUrl,
 * feeding it the UrlConfig that its provider returns on each get(). A null URL is rejected by
 * checkNotNullFromProvides instead of reaching an injection site.
 */
package com.m360.android.di;

import com.m360.mobile.util.network.UrlConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScormAppModule_ProvideScormBaseUrlFactory implements Factory<String> {
  private final Provider<UrlConfig> urlConfigProvider;

  public ScormAppModule_ProvideScormBaseUrlFactory(Provider<UrlConfig> urlConfigProvider) {
    this.urlConfigProvider = urlConfigProvider;
  }

  @Override
  public String get() {
    // The UrlConfig is resolved only when get() runs, not when the factory is created.
    return provideScormBaseUrl(urlConfigProvider.get());
  }

  public static ScormAppModule_ProvideScormBaseUrlFactory create(
      Provider<UrlConfig> urlConfigProvider) {
    return new ScormAppModule_ProvideScormBaseUrlFactory(urlConfigProvider);
  }

  public static String provideScormBaseUrl(UrlConfig urlConfig) {
    return Preconditions.checkNotNullFromProvides(ScormAppModule.provideScormBaseUrl(urlConfig));
  }
}
