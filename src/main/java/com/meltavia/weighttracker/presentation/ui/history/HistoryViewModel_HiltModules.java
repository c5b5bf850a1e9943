package com.meltavia.weighttracker.presentation.ui.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules that register HistoryViewModel with the view model map under its fully qualified class
 * name.
 */
public final class HistoryViewModel_HiltModules {
  private HistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key string must equal the name returned by KeyModule.provide, or the view model
     * cannot be found by that key.
     */
    @Binds
    @IntoMap
    @StringKey("com.meltavia.weighttracker.presentation.ui.history.HistoryViewModel")
    public abstract ViewModel binds(HistoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same name as the map key above; the two must change together.
      return "com.meltavia.weighttracker.presentation.ui.history.HistoryViewModel";
    }
  }
}
