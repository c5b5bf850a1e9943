/*
 * Creates HistoryViewModel objects for Dagger from four providers: app preferences, the history
 * use case, the workout repository and the Application. The providers are stored when the factory
 * is built and resolved only in get(). get() passes the four values to newInstance() and so to the
 * view model constructor. Nothing is injected afterwards, so the constructor receives every
 * dependency this factory supplies.
 */
package com.meltavia.weighttracker.presentation.ui.history;

import android.app.Application;

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper;
import com.meltavia.weighttracker.domain.repository.WorkoutRepository;
import com.meltavia.weighttracker.domain.use_case.history.HistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  private final Provider<HistoryUseCase> historyUseCaseProvider;

  private final Provider<WorkoutRepository> repositoryProvider;

  private final Provider<Application> appProvider;

  /**
   * Stores the providers without calling them, so none of the four dependencies is created when
   * the factory itself is built.
   */
  public HistoryViewModel_Factory(Provider<AppPreferencesHelper> appPreferencesHelperProvider,
      Provider<HistoryUseCase> historyUseCaseProvider,
      Provider<WorkoutRepository> repositoryProvider, Provider<Application> appProvider) {
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
    this.historyUseCaseProvider = historyUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.appProvider = appProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Providers are queried in the order preferences, use case, repository, application on each
    // call. The factory caches nothing and newInstance() always uses new, so repeated calls yield
    // separate view models.
    return newInstance(appPreferencesHelperProvider.get(), historyUseCaseProvider.get(), repositoryProvider.get(), appProvider.get());
  }

  public static HistoryViewModel_Factory create(
      Provider<AppPreferencesHelper> appPreferencesHelperProvider,
      Provider<HistoryUseCase> historyUseCaseProvider,
      Provider<WorkoutRepository> repositoryProvider, Provider<Application> appProvider) {
    return new HistoryViewModel_Factory(appPreferencesHelperProvider, historyUseCaseProvider, repositoryProvider, appProvider);
  }

  /**
   * Lets callers build the view model with ready-made dependencies. The parameter order matches
   * the HistoryViewModel constructor.
   */
  public static HistoryViewModel newInstance(AppPreferencesHelper appPreferencesHelper,
      HistoryUseCase historyUseCase, WorkoutRepository repository, Application app) {
    return new HistoryViewModel(appPreferencesHelper, historyUseCase, repository, app);
  }
}
