/*
 * Streams one measurement type's history from the repository, sorting each emitted list newest
 * first and converting it to the user's chosen length and weight units.
 */
package com.meltavia.weighttracker.domain.use_case.measurement

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.repository.MeasurementRepository
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.util.Extensions.convertToUserMeasurementSystem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetMeasurementHistory(
    private val measurementsRepository: MeasurementRepository,
    private val appPreferencesHelper: AppPreferencesHelper
) {
    /**
     * Units are read once, when invoke runs, so a later preference change needs a new call;
     * entries sharing a timestamp come out in reverse repository order.
     */
    operator fun invoke(measurementType: MeasurementType): Flow<List<Measurement>> =
        measurementsRepository.getAllMeasurementsByType(measurementType).map { measurements ->
            measurements.sortedBy { it.date.epochMillis }.reversed()
        }.convertToUserMeasurementSystem(
            appPreferencesHelper.lengthUnit,
            appPreferencesHelper.weightUnit
        )
}
