/*
 * Lists the measurement types not yet created and wraps any type with its unit from
 * MeasurementUnitProvider into a MeasurementTypeUI.
 */
package com.meltavia.weighttracker.domain.use_case.measurement

import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.presentation.ui.util.MeasurementUnitProvider

class GetUnusedMeasurementTypes(val measurementUnitProvider: MeasurementUnitProvider) {

    /**
     * Keeps the order of MeasurementType.getAllMeasurements(); an empty input returns every type.
     */
    operator fun invoke(createdMeasurements: List<MeasurementTypeUI>): List<MeasurementTypeUI> {
        return MeasurementType.getAllMeasurements().filter { measurementType ->
            measurementType !in createdMeasurements.map { it.type }
        }.map { measurementType ->
            MeasurementTypeUI(
                measurementType,
                measurementUnitProvider(measurementType)
            )
        }
    }

    /**
     * Same wrapping for one type, with no check against created types.
     */
    operator fun invoke(measurementType: MeasurementType) =
        MeasurementTypeUI(measurementType, measurementUnitProvider(measurementType))
}
