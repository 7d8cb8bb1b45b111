/*
 * Builds SettingsPresenter instances for Dagger's object graph from seven providers, one for each
 * constructor argument. The constructor or create stores the providers. Each get call pulls one
 * value from every provider in constructor order and passes them through newInstance, which calls
 * the SettingsPresenter constructor. Because newInstance always uses new, every get yields a
 * distinct presenter; whether two presenters share an argument depends on how that argument's
 * provider is bound.
 */
package com.m360.android.navigation.settings.presenter;

import com.m360.android.core.account.core.interactor.GetSharedModeEnabledInteractor;
import com.m360.android.core.offline.core.boundary.OfflineServiceLauncher;
import com.m360.android.login.core.interactor.LogoutInteractor;
import com.m360.android.navigation.settings.SettingsContract;
import com.m360.android.offline.sync.core.interactor.SetSharedModeEnabledInteractor;
import com.m360.mobile.account.core.interactor.GetLegalUrlsInteractor;
import com.m360.mobile.feed.core.interactor.BlockedIdsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
  /**
   * The providers are held unresolved, so no dependency is fetched until get is called, and every
   * call fetches again.
   */
  private final Provider<SettingsContract.View> viewProvider;

  private final Provider<GetSharedModeEnabledInteractor> getSharedModeEnabledInteractorProvider;

  private final Provider<SetSharedModeEnabledInteractor> setSharedModeEnabledInteractorProvider;

  private final Provider<GetLegalUrlsInteractor> getLegalUrlsInteractorProvider;

  private final Provider<OfflineServiceLauncher> offlineServiceLauncherProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<BlockedIdsInteractor> blockedIdsInteractorProvider;

  /**
   * Only stores the providers; none of them is invoked here, so building the factory creates no
   * interactor or view.
   */
  public SettingsPresenter_Factory(Provider<SettingsContract.View> viewProvider,
      Provider<GetSharedModeEnabledInteractor> getSharedModeEnabledInteractorProvider,
      Provider<SetSharedModeEnabledInteractor> setSharedModeEnabledInteractorProvider,
      Provider<GetLegalUrlsInteractor> getLegalUrlsInteractorProvider,
      Provider<OfflineServiceLauncher> offlineServiceLauncherProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<BlockedIdsInteractor> blockedIdsInteractorProvider) {
    this.viewProvider = viewProvider;
    this.getSharedModeEnabledInteractorProvider = getSharedModeEnabledInteractorProvider;
    this.setSharedModeEnabledInteractorProvider = setSharedModeEnabledInteractorProvider;
    this.getLegalUrlsInteractorProvider = getLegalUrlsInteractorProvider;
    this.offlineServiceLauncherProvider = offlineServiceLauncherProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.blockedIdsInteractorProvider = blockedIdsInteractorProvider;
  }

  @Override
  public SettingsPresenter get() {
    // Each provider is asked once per call, left to right in the order shown, and no result is
    // checked for null before it reaches the constructor.
    return newInstance(viewProvider.get(), getSharedModeEnabledInteractorProvider.get(), setSharedModeEnabledInteractorProvider.get(), getLegalUrlsInteractorProvider.get(), offlineServiceLauncherProvider.get(), logoutInteractorProvider.get(), blockedIdsInteractorProvider.get());
  }

  /**
   * Static equivalent of the constructor with no caching added, so two calls give two independent
   * factories over the same providers.
   */
  public static SettingsPresenter_Factory create(Provider<SettingsContract.View> viewProvider,
      Provider<GetSharedModeEnabledInteractor> getSharedModeEnabledInteractorProvider,
      Provider<SetSharedModeEnabledInteractor> setSharedModeEnabledInteractorProvider,
      Provider<GetLegalUrlsInteractor> getLegalUrlsInteractorProvider,
      Provider<OfflineServiceLauncher> offlineServiceLauncherProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<BlockedIdsInteractor> blockedIdsInteractorProvider) {
    return new SettingsPresenter_Factory(viewProvider, getSharedModeEnabledInteractorProvider, setSharedModeEnabledInteractorProvider, getLegalUrlsInteractorProvider, offlineServiceLauncherProvider, logoutInteractorProvider, blockedIdsInteractorProvider);
  }

  /**
   * Builds a presenter from values that are already resolved and skips the providers entirely. get
   * delegates here so construction lives in one place, and code that already holds the
   * dependencies, such as a test, can call it directly.
   */
  public static SettingsPresenter newInstance(SettingsContract.View view,
      GetSharedModeEnabledInteractor getSharedModeEnabledInteractor,
      SetSharedModeEnabledInteractor setSharedModeEnabledInteractor,
      GetLegalUrlsInteractor getLegalUrlsInteractor,
      OfflineServiceLauncher offlineServiceLauncher, LogoutInteractor logoutInteractor,
      BlockedIdsInteractor blockedIdsInteractor) {
    return new SettingsPresenter(view, getSharedModeEnabledInteractor, setSharedModeEnabledInteractor, getLegalUrlsInteractor, offlineServiceLauncher, logoutInteractor, blockedIdsInteractor);
  }
}
