/*
 * Supplies MeasurementUseCase objects to Dagger from eight providers, one for each collaborator
 * the use case needs. The constructor and create() only store the providers. get() resolves all
 * eight and hands them to newInstance(), which calls the MeasurementUseCase constructor.
 * newInstance() can also be called directly with ready-made collaborators, which bypasses the
 * providers entirely.
 */
package com.meltavia.weighttracker.domain.use_case.measurement;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeasurementUseCase_Factory implements Factory<MeasurementUseCase> {
  /**
   * Each of the eight provider fields is final and set once in the constructor. Their declaration
   * order mirrors the parameter order of the constructor, create() and newInstance().
   */
  private final Provider<GetMeasurementHistory> getMeasurementHistoryProvider;

  private final Provider<GetMeasurementsChartPoints> getMeasurementsChartPointsProvider;

  private final Provider<InsertMeasurement> insertMeasurementProvider;

  private final Provider<RemoveMeasurements> removeMeasurementsProvider;

  private final Provider<GetMeasurementTimeInterval> getMeasurementTimeIntervalProvider;

  private final Provider<SetMeasurementTimeInterval> setMeasurementTimeIntervalProvider;

  private final Provider<GetMeasurementsByType> getMeasurementsByTypeProvider;

  private final Provider<GetUnusedMeasurementTypes> getUnusedMeasurementTypesProvider;

  public MeasurementUseCase_Factory(
      Provider<GetMeasurementHistory> getMeasurementHistoryProvider,
      Provider<GetMeasurementsChartPoints> getMeasurementsChartPointsProvider,
      Provider<InsertMeasurement> insertMeasurementProvider,
      Provider<RemoveMeasurements> removeMeasurementsProvider,
      Provider<GetMeasurementTimeInterval> getMeasurementTimeIntervalProvider,
      Provider<SetMeasurementTimeInterval> setMeasurementTimeIntervalProvider,
      Provider<GetMeasurementsByType> getMeasurementsByTypeProvider,
      Provider<GetUnusedMeasurementTypes> getUnusedMeasurementTypesProvider) {
    // Only references are stored here and no provider is called yet, so building the factory never
    // triggers creation of any collaborator.
    this.getMeasurementHistoryProvider = getMeasurementHistoryProvider;
    this.getMeasurementsChartPointsProvider = getMeasurementsChartPointsProvider;
    this.insertMeasurementProvider = insertMeasurementProvider;
    this.removeMeasurementsProvider = removeMeasurementsProvider;
    this.getMeasurementTimeIntervalProvider = getMeasurementTimeIntervalProvider;
    this.setMeasurementTimeIntervalProvider = setMeasurementTimeIntervalProvider;
    this.getMeasurementsByTypeProvider = getMeasurementsByTypeProvider;
    this.getUnusedMeasurementTypesProvider = getUnusedMeasurementTypesProvider;
  }

  @Override
  public MeasurementUseCase get() {
    // Calls each provider's get() from left to right, following Java's argument evaluation order,
    // then constructs the use case. This code keeps nothing between calls, so whether a
    // collaborator is fresh or shared depends on its provider.
    return newInstance(getMeasurementHistoryProvider.get(), getMeasurementsChartPointsProvider.get(), insertMeasurementProvider.get(), removeMeasurementsProvider.get(), getMeasurementTimeIntervalProvider.get(), setMeasurementTimeIntervalProvider.get(), getMeasurementsByTypeProvider.get(), getUnusedMeasurementTypesProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor, taking the same eight providers in
   * the same order.
   */
  public static MeasurementUseCase_Factory create(
      Provider<GetMeasurementHistory> getMeasurementHistoryProvider,
      Provider<GetMeasurementsChartPoints> getMeasurementsChartPointsProvider,
      Provider<InsertMeasurement> insertMeasurementProvider,
      Provider<RemoveMeasurements> removeMeasurementsProvider,
      Provider<GetMeasurementTimeInterval> getMeasurementTimeIntervalProvider,
      Provider<SetMeasurementTimeInterval> setMeasurementTimeIntervalProvider,
      Provider<GetMeasurementsByType> getMeasurementsByTypeProvider,
      Provider<GetUnusedMeasurementTypes> getUnusedMeasurementTypesProvider) {
    return new MeasurementUseCase_Factory(getMeasurementHistoryProvider, getMeasurementsChartPointsProvider, insertMeasurementProvider, removeMeasurementsProvider, getMeasurementTimeIntervalProvider, setMeasurementTimeIntervalProvider, getMeasurementsByTypeProvider, getUnusedMeasurementTypesProvider);
  }

  /**
   * Parameter order must match the MeasurementUseCase constructor, because get() passes values
   * through here by position. Every parameter has a distinct type, so reordering them here without
   * changing the call in get() would no longer compile.
   */
  public static MeasurementUseCase newInstance(GetMeasurementHistory getMeasurementHistory,
      GetMeasurementsChartPoints getMeasurementsChartPoints, InsertMeasurement insertMeasurement,
      RemoveMeasurements removeMeasurements, GetMeasurementTimeInterval getMeasurementTimeInterval,
      SetMeasurementTimeInterval setMeasurementTimeInterval,
      GetMeasurementsByType getMeasurementsByType,
      GetUnusedMeasurementTypes getUnusedMeasurementTypes) {
    return new MeasurementUseCase(getMeasurementHistory, getMeasurementsChartPoints, insertMeasurement, removeMeasurements, getMeasurementTimeInterval, setMeasurementTimeInterval, getMeasurementsByType, getUnusedMeasurementTypes);
  }
}
