/*
 * Supplies SettingsViewModel instances for Dagger. The providers for the application, the
 * navigation manager and the preferences helper stay unresolved until get(). get() reads each one
 * once and passes the values, in constructor order, through newInstance to a new
 * SettingsViewModel.
 */
package com.meltavia.weighttracker.presentation.ui.settings;

import android.app.Application;

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper;
import com.meltavia.weighttracker.presentation.nav.NavigationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  public SettingsViewModel_Factory(Provider<Application> appProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    this.appProvider = appProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
  }

  @Override
  public SettingsViewModel get() {
    // No caching happens here, so two calls give two distinct view models; whether they share one
    // preferences helper depends on how that provider is bound.
    return newInstance(appProvider.get(), navigationManagerProvider.get(), appPreferencesHelperProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Application> appProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    return new SettingsViewModel_Factory(appProvider, navigationManagerProvider, appPreferencesHelperProvider);
  }

  /**
   * Static, so code that already holds the three values can build the view model without wrapping
   * them in providers.
   */
  public static SettingsViewModel newInstance(Application app,
      NavigationManager navigationManager, AppPreferencesHelper appPreferencesHelper) {
    return new SettingsViewModel(app, navigationManager, appPreferencesHelper);
  }
}
