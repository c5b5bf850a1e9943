/*
 * Defines the closed set of actions the measurement screen can send; being sealed, a `when` over
 * them can be exhaustive, and each subclass carries only the data its action needs.
 */
package com.meltavia.weighttracker.presentation.ui.measurement

import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.presentation.ui.util.DialogState
import com.meltavia.weighttracker.util.Date

sealed class MeasurementEvent {

    data class ChangeTimeInterval(
        val newTimeInterval: TimeInterval
    ): MeasurementEvent()

    data class RemoveMeasurement(
        val id: Long
    ): MeasurementEvent()

    /**
     * Identifies the target by a whole MeasurementType rather than by a numeric id, unlike
     * RemoveMeasurement.
     */
    data class RemoveMeasurementType(
        val measurementType: MeasurementType
    ): MeasurementEvent()

    data class AddMeasurementValue (
        val type: MeasurementTypeUI,
        val value: Float,
        val date: Date,
        val id: Long?,
    ): MeasurementEvent()

    data class UpdateDialogState(
        val dialog: DialogState,
    ): MeasurementEvent()

}
