/*
 * Builds WorkoutViewModel objects for Dagger from four providers: the application, the navigation
 * manager, the workout repository and the preferences helper. The constructor and create() only
 * keep the providers. get() resolves each provider once and passes the values through newInstance,
 * so every get() call yields a new view model built from the values current at that moment.
 */
package com.meltavia.weighttracker.presentation.ui.workout;

import android.app.Application;

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper;
import com.meltavia.weighttracker.domain.repository.WorkoutRepository;
import com.meltavia.weighttracker.presentation.nav.NavigationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutViewModel_Factory implements Factory<WorkoutViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The repository comes before the preferences helper here, the reverse of the dashboard
   * factory's order, and this order carries into the constructor call.
   */
  private final Provider<WorkoutRepository> repositoryProvider;

  private final Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  public WorkoutViewModel_Factory(Provider<Application> appProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<WorkoutRepository> repositoryProvider,
      Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    this.appProvider = appProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.repositoryProvider = repositoryProvider;
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
  }

  @Override
  public WorkoutViewModel get() {
    return newInstance(appProvider.get(), navigationManagerProvider.get(), repositoryProvider.get(), appPreferencesHelperProvider.get());
  }

  public static WorkoutViewModel_Factory create(Provider<Application> appProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<WorkoutRepository> repositoryProvider,
      Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    return new WorkoutViewModel_Factory(appProvider, navigationManagerProvider, repositoryProvider, appPreferencesHelperProvider);
  }

  public static WorkoutViewModel newInstance(Application app, NavigationManager navigationManager,
      WorkoutRepository repository, AppPreferencesHelper appPreferencesHelper) {
    // The arguments are positional: app, navigation, repository, preferences. If
    // WorkoutViewModel's constructor parameters are reordered, this call and get() must change to
    // match.
    return new WorkoutViewModel(app, navigationManager, repository, appPreferencesHelper);
  }
}
