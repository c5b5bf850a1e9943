/*
 * Builds a new ProfileViewModel on each get() call from an Application and a NavigationManager,
 * both resolved from providers at that moment. create() only wraps the two providers, and
 * newInstance() builds from values already in hand.
 */
package com.meltavia.weighttracker.presentation.ui.profile;

import android.app.Application;

import com.meltavia.weighttracker.presentation.nav.NavigationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public ProfileViewModel_Factory(Provider<Application> appProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.appProvider = appProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call resolves both providers again and constructs a fresh view model; the argument
    // order must match the ProfileViewModel constructor.
    return newInstance(appProvider.get(), navigationManagerProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<Application> appProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new ProfileViewModel_Factory(appProvider, navigationManagerProvider);
  }

  public static ProfileViewModel newInstance(Application app,
      NavigationManager navigationManager) {
    return new ProfileViewModel(app, navigationManager);
  }
}
