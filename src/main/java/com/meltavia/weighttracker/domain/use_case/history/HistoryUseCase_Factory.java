/*
 * Builds HistoryUseCase objects for Dagger. Each get() call takes a GetWorkouts from the stored
 * provider and passes it to the constructor.
 */
package com.meltavia.weighttracker.domain.use_case.history;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryUseCase_Factory implements Factory<HistoryUseCase> {
  private final Provider<GetWorkouts> getWorkoutsProvider;

  public HistoryUseCase_Factory(Provider<GetWorkouts> getWorkoutsProvider) {
    this.getWorkoutsProvider = getWorkoutsProvider;
  }

  @Override
  public HistoryUseCase get() {
    // The provider is queried here rather than in the constructor, so GetWorkouts is resolved only
    // when a use case is requested.
    return newInstance(getWorkoutsProvider.get());
  }

  public static HistoryUseCase_Factory create(Provider<GetWorkouts> getWorkoutsProvider) {
    return new HistoryUseCase_Factory(getWorkoutsProvider);
  }

  public static HistoryUseCase newInstance(GetWorkouts getWorkouts) {
    return new HistoryUseCase(getWorkouts);
  }
}
