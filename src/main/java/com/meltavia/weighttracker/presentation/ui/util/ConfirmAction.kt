/*
 * Each subclass builds its confirmation text from a formatted string resource and passes it up as
 * actionDescription. Subclasses with a subject keep it as a property: the measurement type or the
 * workout.
 */
package com.meltavia.weighttracker.presentation.ui.util

import android.content.Context

import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.domain.model.Workout

/**
 * The text is fixed when the object is built, so a later locale change does not alter it; it
 * defaults to empty.
 */
sealed class ConfirmAction(val actionDescription: String = "") {
    class RemoveMeasurementType(
        val measurementsType: MeasurementTypeUI,
        context: Context
    ) : ConfirmAction(
        context.getString(
            R.string.confirm_delete_measurements,
            context.getString(measurementsType.type.measurementDescription)
        )
    )

    class ClearWorkoutType(
        context: Context
    ): ConfirmAction(
        context.getString(
            R.string.confirm_clear_workout
        )
    )

    class RemoveWorkout(
        context: Context,
        val workout: Workout
    ): ConfirmAction(
        context.getString(
            R.string.confirm_remove_workout,
            workout.note
        )
    )
}
