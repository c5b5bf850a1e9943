package com.meltavia.weighttracker.presentation.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers ProfileViewModel with Hilt's ViewModel lookup under its fully qualified class name.
 */
public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string returned by KeyModule must stay identical for the lookup to resolve.
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavia.weighttracker.presentation.ui.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Adds the key to the set of known ViewModel keys; update it if the class is renamed or
      // moved.
      return "com.meltavia.weighttracker.presentation.ui.profile.ProfileViewModel";
    }
  }
}
