package com.meltavia.weighttracker.presentation.ui.measurement;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules that register MeasurementViewModel under its fully qualified class name in the view
 * model map and key set.
 */
public final class MeasurementViewModel_HiltModules {
  private MeasurementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key string and the one in KeyModule.provide must be identical for the view model to be
     * found.
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavia.weighttracker.presentation.ui.measurement.MeasurementViewModel")
    public abstract ViewModel binds(MeasurementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on BindsModule.binds.
      return "com.meltavia.weighttracker.presentation.ui.measurement.MeasurementViewModel";
    }
  }
}
