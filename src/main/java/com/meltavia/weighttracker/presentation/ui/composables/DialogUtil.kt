/*
 * Routes every dialog callback into a MeasurementViewModel event, so which dialog is open is held
 * in the view model's DialogState rather than in local UI flags. Closing a dialog sets
 * DialogState.None, and moving to another dialog replaces the state with the next one. The date
 * picker is a detour: its state carries the dialog to return to, and that dialog comes back on
 * both pick and dismiss.
 */
package com.meltavia.weighttracker.presentation.ui.composables

import androidx.compose.runtime.Composable
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.presentation.ui.dialogs.AddMeasurementDialog
import com.meltavia.weighttracker.presentation.ui.dialogs.AddMeasurementValueDialog
import com.meltavia.weighttracker.presentation.ui.dialogs.ConfirmActionDialog
import com.meltavia.weighttracker.presentation.ui.dialogs.DatePickerDialog
import com.meltavia.weighttracker.presentation.ui.measurement.MeasurementEvent
import com.meltavia.weighttracker.presentation.ui.measurement.MeasurementViewModel
import com.meltavia.weighttracker.presentation.ui.util.ConfirmAction
import com.meltavia.weighttracker.presentation.ui.util.DialogState
import com.meltavia.weighttracker.util.Date
import java.time.LocalDate

/**
 * Holds no state of its own; each function reads and writes dialog state only through the view
 * model passed in.
 */
object DialogUtil {

    /**
     * Shows the value-entry dialog prefilled from the given state. Saving passes the id through
     * unchanged, and it may be null. Removal identifies the entry by its date's epochMillis, not
     * by an id. Changing the date re-reads the current state from the view model and casts it, so
     * that state must still be an AddMeasurementValueDialogState. The callback argument is stored
     * with toString as the value, and the date stays unchanged until the picker returns.
     */
    @Composable
    fun ShowAddMeasurementValueDialog(
        measurementViewModel: MeasurementViewModel,
        dialogState: DialogState.AddMeasurementValueDialogState
    ) {
        AddMeasurementValueDialog(
            existingMeasurement = dialogState.measurement,
            defaultValue = dialogState.value,
            measurementType = dialogState.measurementType,
            measurementDate = dialogState.date,
            onDismiss = {
                measurementViewModel.onEvent(
                    MeasurementEvent.UpdateDialogState(DialogState.None)
                )
            },
            onAddMeasurement = { measurementType: MeasurementTypeUI, value: Float, date: Date, id: Long? ->
                measurementViewModel.onEvent(
                    MeasurementEvent.AddMeasurementValue(
                        type = measurementType,
                        value = value,
                        date = date,
                        id = id
                    )
                )
            },
            onRemoveMeasurement = { measurement: Measurement ->
                measurementViewModel.onEvent(
                    MeasurementEvent.RemoveMeasurement(measurement.date.epochMillis)
                )
            },
            onChangeDate = {
                // Keep the typed value so it survives the trip through the date picker
                val state = measurementViewModel.dialogState.value as DialogState.AddMeasurementValueDialogState
                measurementViewModel.onEvent(
                    MeasurementEvent.UpdateDialogState(
                        DialogState.DatePickerDialogState(
                            state.copy(
                                value = it.toString(),
                                date = state.date
                        ))
                    )
                )
            }
        )
    }

    /**
     * Opens the picker at initDate and always hands control back to backDialog. Only the pick path
     * can change what is restored.
     */
    @Composable
    fun ShowDatePickerDialog(measurementViewModel: MeasurementViewModel, backDialog: DialogState, initDate: LocalDate) {
        DatePickerDialog(
            initialDate = initDate,
            onPickDate = {
                val state = when(backDialog) {
                    is DialogState.AddMeasurementValueDialogState -> {
                        // The picked date replaces the date of the value-entry dialog, so the user
                        // returns to it with their typed value and the new date.
                        backDialog.copy(date = it)
                    }
                    else -> {
                        // For any other return state the picked date is discarded, so picking
                        // behaves the same as dismissing.
                        backDialog
                    }
                }

                measurementViewModel.onEvent(
                    MeasurementEvent.UpdateDialogState(
                        state
                    )
                )
            }, onDismiss = {
                measurementViewModel.onEvent(
                    MeasurementEvent.UpdateDialogState(
                        backDialog
                    )
                )
            }
        )
    }

    /**
     * Offers only the types returned by getUnusedMeasurementTypes. Choosing one swaps straight to
     * the value-entry dialog for that type and the given date, without passing through None.
     */
    @Composable
    fun ShowAddMeasurementDialog(measurementViewModel: MeasurementViewModel, date: Date) {
        AddMeasurementDialog(
            measurementTypes = measurementViewModel.getUnusedMeasurementTypes(),
            onAdd = {
                measurementViewModel.onEvent(
                    MeasurementEvent.UpdateDialogState(
                        DialogState.AddMeasurementValueDialogState(
                            date = date,
                            measurementType = it
                        )
                    )
                )
            },
            onDismiss = {
                measurementViewModel.onEvent(MeasurementEvent.UpdateDialogState(DialogState.None))
            })
    }

    /**
     * On confirm, only RemoveMeasurementType does any work; every other action just closes the
     * dialog. The removal event is sent before the state is reset to None, and dismissing closes
     * the dialog without sending any other event.
     */
    @Composable
    fun ShowConfirmActionDialog(
        action: ConfirmAction,
        measurementViewModel: MeasurementViewModel
    ) {
        ConfirmActionDialog(
            action = action,
            onConfirmAction = {
                when(action) {
                    is ConfirmAction.RemoveMeasurementType -> {
                        // Sends the type held inside measurementsType, not the wrapper object
                        // itself.
                        measurementViewModel.onEvent(MeasurementEvent.RemoveMeasurementType(
                            action.measurementsType.type
                        ))
                    }
                    else -> Unit
                }
                measurementViewModel.onEvent(MeasurementEvent.UpdateDialogState(DialogState.None))
            },
            onDismiss = {
                measurementViewModel.onEvent(MeasurementEvent.UpdateDialogState(DialogState.None))
            }
        )
    }

}
