package com.meltavia.weighttracker.presentation.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers SettingsViewModel with Hilt's ViewModel lookup under its fully qualified class name.
 */
public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string provided by KeyModule, or lookup by key will not find this
     * binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavia.weighttracker.presentation.ui.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Adds the key to the set of known keys; it must change together with the class name or
      // package.
      return "com.meltavia.weighttracker.presentation.ui.settings.SettingsViewModel";
    }
  }
}
