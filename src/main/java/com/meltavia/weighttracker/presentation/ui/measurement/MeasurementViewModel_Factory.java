/*
 * Creates MeasurementViewModel objects in two steps. First, three dependencies go through the
 * constructor via newInstance(). Then the MeasurementUnitProvider is written into a field through
 * MeasurementViewModel_MembersInjector. The fourth provider is kept only for that second step, so
 * callers who use newInstance() directly get a view model without the unit provider set.
 */
package com.meltavia.weighttracker.presentation.ui.measurement;

import android.app.Application;

import com.meltavia.weighttracker.domain.use_case.measurement.MeasurementUseCase;
import com.meltavia.weighttracker.presentation.nav.NavigationManager;
import com.meltavia.weighttracker.presentation.ui.util.MeasurementUnitProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasurementViewModel_Factory implements Factory<MeasurementViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<MeasurementUseCase> measurementUseCaseProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * This field is a Provider of MeasurementUnitProvider rather than the unit provider itself, and
   * it is resolved once per get().
   */
  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  public MeasurementViewModel_Factory(Provider<Application> appProvider,
      Provider<MeasurementUseCase> measurementUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    this.appProvider = appProvider;
    this.measurementUseCaseProvider = measurementUseCaseProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.measurementUnitProvider = measurementUnitProvider;
  }

  @Override
  public MeasurementViewModel get() {
    // The constructor runs before the field injection below, so MeasurementViewModel's constructor
    // body and field initialisers cannot rely on measurementUnitProvider yet.
    MeasurementViewModel instance = newInstance(appProvider.get(), measurementUseCaseProvider.get(), navigationManagerProvider.get());
    // Reuses the injector's static helper so the field assignment lives in one place. Without this
    // line the returned instance would have the field unset.
    MeasurementViewModel_MembersInjector.injectMeasurementUnitProvider(instance, measurementUnitProvider.get());
    return instance;
  }

  public static MeasurementViewModel_Factory create(Provider<Application> appProvider,
      Provider<MeasurementUseCase> measurementUseCaseProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    return new MeasurementViewModel_Factory(appProvider, measurementUseCaseProvider, navigationManagerProvider, measurementUnitProvider);
  }

  public static MeasurementViewModel newInstance(Application app,
      MeasurementUseCase measurementUseCase, NavigationManager navigationManager) {
    return new MeasurementViewModel(app, measurementUseCase, navigationManager);
  }
}
