/*
 * Builds DashboardViewModel objects for Dagger from six providers. get() pulls one value from each
 * provider and passes five of them to the constructor through newInstance. It then hands the
 * sixth, the MeasurementUnitProvider, to DashboardViewModel_MembersInjector, which writes it into
 * a field. The constructor and create() only store the providers, and nothing is resolved until
 * get() runs.
 */
package com.meltavia.weighttracker.presentation.ui.profile;

import android.app.Application;

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper;
import com.meltavia.weighttracker.domain.repository.WorkoutRepository;
import com.meltavia.weighttracker.domain.use_case.measurement.MeasurementUseCase;
import com.meltavia.weighttracker.presentation.nav.NavigationManager;
import com.meltavia.weighttracker.presentation.ui.util.MeasurementUnitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<MeasurementUseCase> measurementUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  private final Provider<WorkoutRepository> repositoryProvider;

  /**
   * Unlike the other five, this dependency is not a constructor argument; it is applied as a field
   * after the object is built.
   */
  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  public DashboardViewModel_Factory(Provider<Application> appProvider,
      Provider<MeasurementUseCase> measurementUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AppPreferencesHelper> appPreferencesHelperProvider,
      Provider<WorkoutRepository> repositoryProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    this.appProvider = appProvider;
    this.measurementUseCaseProvider = measurementUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
    this.repositoryProvider = repositoryProvider;
    this.measurementUnitProvider = measurementUnitProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Builds a fresh DashboardViewModel on every call. The five arguments are positional and
    // follow the constructor's order, which leaves out the unit provider.
    DashboardViewModel instance = newInstance(appProvider.get(), measurementUseCaseProvider.get(), navigationManagerProvider.get(), appPreferencesHelperProvider.get(), repositoryProvider.get());
    // Runs only after the constructor returns, so code inside the DashboardViewModel constructor
    // runs before this injection has set the field.
    DashboardViewModel_MembersInjector.injectMeasurementUnitProvider(instance, measurementUnitProvider.get());
    return instance;
  }

  public static DashboardViewModel_Factory create(Provider<Application> appProvider,
      Provider<MeasurementUseCase> measurementUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<AppPreferencesHelper> appPreferencesHelperProvider,
      Provider<WorkoutRepository> repositoryProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    return new DashboardViewModel_Factory(appProvider, measurementUseCaseProvider, navigationManagerProvider, appPreferencesHelperProvider, repositoryProvider, measurementUnitProvider);
  }

  /**
   * Takes values that are already resolved, so callers holding the dependencies can skip the
   * providers. It does not set measurementUnitProvider, so a caller using it alone must inject
   * that field as well.
   */
  public static DashboardViewModel newInstance(Application app,
      MeasurementUseCase measurementUseCase, NavigationManager navigationManager,
      AppPreferencesHelper appPreferencesHelper, WorkoutRepository repository) {
    return new DashboardViewModel(app, measurementUseCase, navigationManager, appPreferencesHelper, repository);
  }
}
