package com.meltavia.weighttracker.presentation.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers DashboardViewModel with Hilt's ViewModel lookup; the class itself is a holder and
 * cannot be instantiated.
 */
public final class DashboardViewModel_HiltModules {
  private DashboardViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string in KeyModule exactly, or the ViewModel cannot be looked up
     * by its key.
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavia.weighttracker.presentation.ui.profile.DashboardViewModel")
    public abstract ViewModel binds(DashboardViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds this ViewModel's key to the set of known keys; renaming or moving the class requires
     * changing both strings.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.meltavia.weighttracker.presentation.ui.profile.DashboardViewModel";
    }
  }
}
