/*
 * Bundles the eight measurement use cases into one injected holder, so a caller takes a single
 * dependency and invokes each use case through its property.
 */
package com.meltavia.weighttracker.domain.use_case.measurement

import javax.inject.Inject

class MeasurementUseCase @Inject constructor(
    val getMeasurementHistory: GetMeasurementHistory,
    val getMeasurementsChartPoints: GetMeasurementsChartPoints,
    val insertMeasurement: InsertMeasurement,
    val removeMeasurements: RemoveMeasurements,
    val getMeasurementTimeInterval: GetMeasurementTimeInterval,
    val setMeasurementTimeInterval: SetMeasurementTimeInterval,
    val getMeasurementsByType: GetMeasurementsByType,
    val getUnusedMeasurementTypes: GetUnusedMeasurementTypes
)
