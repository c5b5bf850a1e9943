/*
 * Fills MainActivity's navigationManager field after the activity already exists, rather than
 * through a constructor. injectMembers() takes a NavigationManager from the stored provider and
 * writes it through the static injectNavigationManager().
 */
package com.meltavia.weighttracker.presentation.main;

import com.meltavia.weighttracker.presentation.nav.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public MainActivity_MembersInjector(Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new MainActivity_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  public static void injectNavigationManager(MainActivity instance,
      NavigationManager navigationManager) {
    // Direct field assignment requires navigationManager to be non-private and visible within this
    // package. The activity cannot see the value until this runs.
    instance.navigationManager = navigationManager;
  }
}
