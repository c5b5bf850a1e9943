/*
 * Sets the MeasurementUnitProvider field on an existing DashboardViewModel. injectMembers takes
 * the value from a stored provider, while the static injectMeasurementUnitProvider takes a given
 * value and is what the dashboard factory calls after construction.
 */
package com.meltavia.weighttracker.presentation.ui.profile;

import com.meltavia.weighttracker.presentation.ui.util.MeasurementUnitProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardViewModel_MembersInjector implements MembersInjector<DashboardViewModel> {
  private final Provider<MeasurementUnitProvider> measurementUnitProvider;

  public DashboardViewModel_MembersInjector(
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    this.measurementUnitProvider = measurementUnitProvider;
  }

  public static MembersInjector<DashboardViewModel> create(
      Provider<MeasurementUnitProvider> measurementUnitProvider) {
    return new DashboardViewModel_MembersInjector(measurementUnitProvider);
  }

  @Override
  public void injectMembers(DashboardViewModel instance) {
    injectMeasurementUnitProvider(instance, measurementUnitProvider.get());
  }

  public static void injectMeasurementUnitProvider(DashboardViewModel instance,
      MeasurementUnitProvider measurementUnitProvider) {
    // Writes the field directly, so the field must stay visible to this package; any value already
    // in the field is overwritten.
    instance.measurementUnitProvider = measurementUnitProvider;
  }
}
