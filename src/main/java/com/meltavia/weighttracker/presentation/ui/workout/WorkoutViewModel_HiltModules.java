package com.meltavia.weighttracker.presentation.ui.workout;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers WorkoutViewModel with Hilt's ViewModel lookup under its fully qualified class name.
 */
public final class WorkoutViewModel_HiltModules {
  private WorkoutViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string from KeyModule must be identical for the ViewModel to resolve.
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavia.weighttracker.presentation.ui.workout.WorkoutViewModel")
    public abstract ViewModel binds(WorkoutViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Adds the key to the set of known keys; change it together with any rename or package move.
      return "com.meltavia.weighttracker.presentation.ui.workout.WorkoutViewModel";
    }
  }
}
