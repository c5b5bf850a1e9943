/*
 * Produces a flow mapping each measurement type to its newest measurement, with values first
 * converted to the length and weight units stored in preferences. Each emission is sorted by date,
 * grouped by type and reduced to one entry per group. It is then re-keyed by a UI type paired with
 * that type's unit.
 */
package com.meltavia.weighttracker.domain.use_case.measurement

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.domain.repository.MeasurementRepository
import com.meltavia.weighttracker.presentation.ui.util.MeasurementUnitProvider
import com.meltavia.weighttracker.util.Extensions.convertToUserMeasurementSystem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Returns the last measurement from every existent measurement type.
 *
 */
class GetMeasurementsByType(
    private val measurementsRepository: MeasurementRepository,
    val measurementUnitProvider: MeasurementUnitProvider,
    private val appPreferencesHelper: AppPreferencesHelper
) {

    /**
     * An empty measurement list yields an empty map, because groupBy makes no groups, so last()
     * never runs on an empty list.
     */
    operator fun invoke(): Flow<Map<MeasurementTypeUI, Measurement>> {
        // Sorting ascending by epochMillis before grouping keeps each group in date order, so
        // last() picks the latest. For example, entries of one type at 100 and 200 yield the 200
        // one. Equal times keep their incoming order, since sortedBy is stable.
        return measurementsRepository.getAllMeasurements().convertToUserMeasurementSystem(
            appPreferencesHelper.lengthUnit,
            appPreferencesHelper.weightUnit
        )
            .map { measurements ->
                measurements.sortedBy { it.date.epochMillis }
                    .groupBy { it.measurementType }
            }.map { groups ->
                groups.mapValues { (_, measurementList) ->
                    measurementList.last()
                }
            }.map { map ->
                map.mapKeys { (measurementType, _) ->
                    MeasurementTypeUI(measurementType, measurementUnitProvider(measurementType))
                }
            }
    }

}
