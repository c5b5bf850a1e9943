package com.meltavia.weighttracker.presentation.ui.measurement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless factory for the key string; one shared instance is enough.
 */
public final class MeasurementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeasurementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Holder class defers creating the singleton until first use, relying on class initialization
    // for thread safety.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails if the module's provide method returns null.
    return Preconditions.checkNotNullFromProvides(MeasurementViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MeasurementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeasurementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
