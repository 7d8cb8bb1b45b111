/*
 * Builds RichTextParser instances for Dagger from four providers, one for each constructor
 * argument. The constructor or the static create method stores the providers. Each get call asks
 * every provider for a value and hands them to newInstance, which calls the RichTextParser
 * constructor directly. Whether parsers share their dependencies depends on how each provider is
 * scoped, not on this class.
 */
package com.m360.android.richtext;

import com.m360.mobile.media.core.boundary.MediaContentRepository;
import com.m360.mobile.util.network.NetworkChecker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RichTextParser_Factory implements Factory<RichTextParser> {
  private final Provider<MediaContentRepository> mediaContentRepositoryProvider;

  private final Provider<NetworkChecker> networkCheckerProvider;

  private final Provider<RichTextUrlActivator> urlActivatorProvider;

  private final Provider<RichTextDarkModeAdapter> darkModeAdapterProvider;

  public RichTextParser_Factory(Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<NetworkChecker> networkCheckerProvider,
      Provider<RichTextUrlActivator> urlActivatorProvider,
      Provider<RichTextDarkModeAdapter> darkModeAdapterProvider) {
    this.mediaContentRepositoryProvider = mediaContentRepositoryProvider;
    this.networkCheckerProvider = networkCheckerProvider;
    this.urlActivatorProvider = urlActivatorProvider;
    this.darkModeAdapterProvider = darkModeAdapterProvider;
  }

  @Override
  public RichTextParser get() {
    // Providers are read in constructor-argument order: repository, network checker, URL
    // activator, then dark-mode adapter. A new parser is built on every call, so nothing is cached
    // here.
    return newInstance(mediaContentRepositoryProvider.get(), networkCheckerProvider.get(), urlActivatorProvider.get(), darkModeAdapterProvider.get());
  }

  public static RichTextParser_Factory create(
      Provider<MediaContentRepository> mediaContentRepositoryProvider,
      Provider<NetworkChecker> networkCheckerProvider,
      Provider<RichTextUrlActivator> urlActivatorProvider,
      Provider<RichTextDarkModeAdapter> darkModeAdapterProvider) {
    return new RichTextParser_Factory(mediaContentRepositoryProvider, networkCheckerProvider, urlActivatorProvider, darkModeAdapterProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build a parser without going through
   * providers.
   */
  public static RichTextParser newInstance(MediaContentRepository mediaContentRepository,
      NetworkChecker networkChecker, RichTextUrlActivator urlActivator,
      RichTextDarkModeAdapter darkModeAdapter) {
    return new RichTextParser(mediaContentRepository, networkChecker, urlActivator, darkModeAdapter);
  }
}
