/*
 * Represents the currently shown dialog as one sealed value. Data classes carry the inputs their
 * dialog needs, objects stand for dialogs without inputs, and None means no dialog is open.
 */
package com.meltavia.weighttracker.presentation.ui.util

import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.util.Date

sealed class DialogState {
    /**
     * value is nullable text, null when nothing is prefilled; measurement is null unless an
     * existing entry is attached.
     */
    data class AddMeasurementValueDialogState(
        val value: String? = null,
        val date: Date,
        val measurement: Measurement? = null,
        val measurementType: MeasurementTypeUI
    ) : DialogState()

    data class DatePickerDialogState(
        val byDialogState: AddMeasurementValueDialogState? = null
    ) : DialogState()

    data class ConfirmActionDialogState(
        val action: ConfirmAction
    ) : DialogState()

    data class SelectTimeIntervalDialogState(
        val defaultTimeInterval: TimeInterval = TimeInterval.AllTIme
    ) : DialogState()

    /**
     * These singletons compare by identity, so a when over DialogState can match them directly.
     */
    object AddMeasurementDialogState : DialogState()
    object DashboardDialogState : DialogState()
    object SelectExerciseDialogState: DialogState()
    object AddExerciseDialogState: DialogState()
    object MessageDialogState: DialogState()
    object None : DialogState()
}
