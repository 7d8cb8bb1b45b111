/*
 * Fills the injected fields of a ScormPlayerActivity from three providers. injectMembers first
 * sets the Android injector through DaggerAppCompatActivity_MembersInjector, then sets presenter
 * and downloadListenerFactory by writing the fields directly in the static inject methods. Because
 * of those direct writes, the fields must be visible to this package. The static methods can also
 * be called one at a time with values already in hand.
 */
package com.m360.android.scorm.ui.player.view;

import com.m360.android.scorm.ui.player.ScormPlayerContract;
import com.m360.android.scorm.ui.player.view.download.DownloadListenerFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ScormPlayerActivity_MembersInjector implements MembersInjector<ScormPlayerActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ScormPlayerContract.Presenter> presenterProvider;

  private final Provider<DownloadListenerFactory> downloadListenerFactoryProvider;

  public ScormPlayerActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ScormPlayerContract.Presenter> presenterProvider,
      Provider<DownloadListenerFactory> downloadListenerFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.downloadListenerFactoryProvider = downloadListenerFactoryProvider;
  }

  public static MembersInjector<ScormPlayerActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ScormPlayerContract.Presenter> presenterProvider,
      Provider<DownloadListenerFactory> downloadListenerFactoryProvider) {
    return new ScormPlayerActivity_MembersInjector(androidInjectorProvider, presenterProvider, downloadListenerFactoryProvider);
  }

  @Override
  public void injectMembers(ScormPlayerActivity instance) {
    // Each provider's get is called once per injectMembers call, so the activity receives whatever
    // value each provider returns at that moment.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectDownloadListenerFactory(instance, downloadListenerFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so presenter cannot be private in ScormPlayerActivity. Injecting
   * the same instance again replaces the earlier presenter.
   */
  public static void injectPresenter(ScormPlayerActivity instance, ScormPlayerContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDownloadListenerFactory(ScormPlayerActivity instance,
      DownloadListenerFactory downloadListenerFactory) {
    instance.downloadListenerFactory = downloadListenerFactory;
  }
}
