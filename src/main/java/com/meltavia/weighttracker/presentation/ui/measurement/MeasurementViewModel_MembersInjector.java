/*
 * Injects a MeasurementUnitProvider into the field of an existing MeasurementViewModel.
 * MeasurementViewModel_Factory calls the static injectMeasurementUnitProvider() right after
 * construction. injectMembers() serves callers that already hold a built view model and pulls the
 * value from the stored provider.
 */
package com.meltavia.weighttracker.presentation.ui.measurement;

import com.meltavia.weighttracker.presentation.ui.util.MeasurementUnitProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasurementViewModel_MembersInjector implements MembersInjector<MeasurementViewModel> {
  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  public MeasurementViewModel_MembersInjector(
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    this.measurementUnitProvider = measurementUnitProvider;
  }

  public static MembersInjector<MeasurementViewModel> create(
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    return new MeasurementViewModel_MembersInjector(measurementUnitProvider);
  }

  @Override
  public void injectMembers(MeasurementViewModel instance) {
    // Resolves the provider on every call, so injecting the same instance twice replaces the
    // earlier value.
    injectMeasurementUnitProvider(instance, measurementUnitProvider.get());
  }

  public static void injectMeasurementUnitProvider(MeasurementViewModel instance,
      MeasurementUnitProvider measurementUnitProvider) {
    // Assigns the field directly, so it must stay non-private and reachable from this package.
    instance.measurementUnitProvider = measurementUnitProvider;
  }
}
