/*
 * Creates MeasurementUnitProvider objects from a preferences helper and a Context, each taken from
 * its provider when get() runs. create() stores the two providers, and newInstance() builds from
 * ready values.
 */
package com.meltavia.weighttracker.presentation.ui.util;

import android.content.Context;

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasurementUnitProvider_Factory implements Factory<MeasurementUnitProvider> {
  private final Provider<AppPreferencesHelper> appPreferenceHelperProvider;

  /**
   * The type asks for a plain Context rather than the Application, so the binding that supplies it
   * decides which context the unit provider holds.
   */
  private final Provider<Context> contextProvider;

  public MeasurementUnitProvider_Factory(
      Provider<AppPreferencesHelper> appPreferenceHelperProvider,
      Provider<Context> contextProvider) {
    this.appPreferenceHelperProvider = appPreferenceHelperProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MeasurementUnitProvider get() {
    // Each call resolves both providers and returns a new MeasurementUnitProvider; the preferences
    // helper comes first, matching the constructor.
    return newInstance(appPreferenceHelperProvider.get(), contextProvider.get());
  }

  public static MeasurementUnitProvider_Factory create(
      Provider<AppPreferencesHelper> appPreferenceHelperProvider,
      Provider<Context> contextProvider) {
    return new MeasurementUnitProvider_Factory(appPreferenceHelperProvider, contextProvider);
  }

  public static MeasurementUnitProvider newInstance(AppPreferencesHelper appPreferenceHelper,
      Context context) {
    return new MeasurementUnitProvider(appPreferenceHelper, context);
  }
}
