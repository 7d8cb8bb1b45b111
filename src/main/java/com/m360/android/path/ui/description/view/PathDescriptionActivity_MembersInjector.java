/*
 * Fills the injectable members of a PathDescriptionActivity that already exists. injectMembers
 * first sets the Android injector through DaggerAppCompatActivity's members injector. It then
 * writes a presenter taken from its provider into the activity's downloadPresenter field.
 */
package com.m360.android.path.ui.description.view;

import com.m360.android.offline.ui.path.PathDownloadPresenter;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class PathDescriptionActivity_MembersInjector implements MembersInjector<PathDescriptionActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PathDownloadPresenter> downloadPresenterProvider;

  public PathDescriptionActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PathDownloadPresenter> downloadPresenterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.downloadPresenterProvider = downloadPresenterProvider;
  }

  public static MembersInjector<PathDescriptionActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PathDownloadPresenter> downloadPresenterProvider) {
    return new PathDescriptionActivity_MembersInjector(androidInjectorProvider, downloadPresenterProvider);
  }

  @Override
  public void injectMembers(PathDescriptionActivity instance) {
    // The base activity's injector is set before the subclass field, and each provider is resolved
    // only at this call.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectDownloadPresenter(instance, downloadPresenterProvider.get());
  }

  public static void injectDownloadPresenter(PathDescriptionActivity instance,
      PathDownloadPresenter downloadPresenter) {
    // This is a plain field write, so downloadPresenter must be visible from this package. Any
    // earlier value is simply overwritten, and passing null stores null.
    instance.downloadPresenter = downloadPresenter;
  }
}
