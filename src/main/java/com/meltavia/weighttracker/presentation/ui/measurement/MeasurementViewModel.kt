/*
 * Holds the Compose state behind the measurement screens and keeps it fed from flows supplied by
 * MeasurementUseCase. Calling init starts collecting the latest measurement per type.
 * setMeasurementType then picks one type and starts collecting its history and its chart points,
 * using the time interval the use case has stored for that type. Each flow is collected in
 * viewModelScope under its own Job field, and starting a collection cancels the previous one of
 * the same kind, so one collector at most feeds each state. onEvent routes user actions to use
 * case writes, chart reloads, dialog changes or navigation.
 */
package com.meltavia.weighttracker.presentation.ui.measurement

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.domain.use_case.measurement.MeasurementUseCase
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.presentation.nav.MeasurementNavigation
import com.meltavia.weighttracker.presentation.nav.NavigationDirections
import com.meltavia.weighttracker.presentation.nav.NavigationManager
import com.meltavia.weighttracker.presentation.ui.util.ConfirmAction
import com.meltavia.weighttracker.presentation.ui.util.DialogState
import com.meltavia.weighttracker.presentation.ui.util.MeasurementUnitProvider
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class MeasurementViewModel @Inject constructor(
    app: Application,
    private var measurementUseCase: MeasurementUseCase,
    private val navigationManager: NavigationManager,
) : AndroidViewModel(app) {
    @Inject
    lateinit var measurementUnitProvider: MeasurementUnitProvider

    /**
     * Being a map keyed by type, this holds at most one measurement per MeasurementTypeUI, and its
     * keys drive getUnusedMeasurementTypes.
     */
    private val _lastMeasurements = mutableStateOf(mapOf<MeasurementTypeUI, Measurement>())
    val lastMeasurements: MutableState<Map<MeasurementTypeUI, Measurement>> = _lastMeasurements

    private val _measurementHistory =
        mutableStateOf(listOf<Measurement>())
    val measurementHistory: MutableState<List<Measurement>> = _measurementHistory

    private val _measurementChartState = mutableStateOf(MeasurementChartState())
    val measurementChartState: MutableState<MeasurementChartState> = _measurementChartState

    private val _dialogState: MutableState<DialogState> = mutableStateOf(DialogState.None)
    val dialogState: MutableState<DialogState> = _dialogState

    /**
     * ChangeTimeInterval events read this value, so before setMeasurementType runs they reload the
     * chart and save the interval for MeasurementType.None.
     */
    var measurementType: MeasurementType = MeasurementType.None

    private var lastDialog: DialogState = DialogState.None

    private fun getMeasurements(measurementType: MeasurementType) {
        // Cancelling first stops the previous type's history from overwriting the new type's list
        // after a switch.
        getMeasurementsJob?.cancel()

        getMeasurementsJob =
            measurementUseCase.getMeasurementHistory(measurementType).onEach { measurements ->


                _measurementHistory.value = measurements
            }.launchIn(viewModelScope)
    }

    fun setMeasurementType(measurementTypeName: String) {
        measurementType = MeasurementType.getMeasurementType(measurementTypeName)

        getMeasurements(measurementType)
        // The chart opens with the interval last saved for this type, not the one currently held
        // in measurementChartState.
        getMeasurementChart(
            timeInterval = measurementUseCase.getMeasurementTimeInterval(measurementType),
            measurementType = measurementType
        )
    }

    private fun getMeasurementChart(timeInterval: TimeInterval, measurementType: MeasurementType) {
        getMeasurementChartJob?.cancel()

        // The interval is stored next to the points so that ChangeTimeInterval compares against
        // the interval actually on screen.
        getMeasurementChartJob =
            measurementUseCase.getMeasurementsChartPoints(timeInterval, measurementType)
                .onEach { points ->

                    _measurementChartState.value =
                        measurementChartState.value.copy(points, timeInterval)
                }.launchIn(viewModelScope)
    }

    fun init() {
        loadLastMeasurements()
    }

    private fun loadLastMeasurements() {
        getLastMeasurementsJob?.cancel()
        getLastMeasurementsJob =
            measurementUseCase.getMeasurementsByType().onEach { measurement ->
                _lastMeasurements.value = measurement

            }.launchIn(viewModelScope)
    }

    /**
     * This only builds the ConfirmAction value; nothing is removed here.
     */
    fun getDeleteMeasurementsAction(
        context: Context,
        measurementType: MeasurementTypeUI,
    ) = ConfirmAction.RemoveMeasurementType(
        measurementType, context
    )

    fun navigateToBack() {
        navigationManager.navigate(NavigationDirections.profile)
    }

    fun onEvent(event: MeasurementEvent) {
        when (event) {
            is MeasurementEvent.ChangeTimeInterval -> {
                // Picking the interval already shown does nothing. Only a different one restarts
                // the chart flow and saves the choice, so setMeasurementType reuses it next time.
                if (event.newTimeInterval != measurementChartState.value.timeInterval) {
                    getMeasurementChart(event.newTimeInterval, measurementType)
                    measurementUseCase.setMeasurementTimeInterval(
                        measurementType, event.newTimeInterval
                    )
                }
            }

            is MeasurementEvent.RemoveMeasurement -> {
                // No state is touched here; the change reaches the screen only through the
                // collected flows.
                viewModelScope.launch {
                    measurementUseCase.removeMeasurements(event.id)
                }
            }

            is MeasurementEvent.AddMeasurementValue -> {
                viewModelScope.launch {
                    measurementUseCase.insertMeasurement(
                        event.id, event.type.type, event.value, event.date
                    )
                    // Navigation runs in the same coroutine after insertMeasurement returns, so an
                    // insert that throws skips it.
                    navigateToMeasurement(event.type.type.name)
                }
            }

            is MeasurementEvent.UpdateDialogState -> {
                lastDialog = dialogState.value

                _dialogState.value = event.dialog
            }

            is MeasurementEvent.RemoveMeasurementType -> {
                viewModelScope.launch {
                    measurementUseCase.removeMeasurements(event.measurementType)
                }
            }
        }
    }

    fun getUnusedMeasurementTypes(): List<MeasurementTypeUI> {
        // Only types present in the latest lastMeasurements emission count as used, so before
        // init's flow first emits this list is empty.
        val usedMeasurementTypes = lastMeasurements.value.keys.toList()

        return measurementUseCase.getUnusedMeasurementTypes(usedMeasurementTypes)
    }

    fun getMeasurementTypeUI(measurementType: MeasurementType): MeasurementTypeUI {
        return measurementUseCase.getUnusedMeasurementTypes(measurementType)
    }


    fun navigateToMeasurement(measurement: String) {
        navigationManager.navigate(
            MeasurementNavigation.measurement(measurement)
        )
    }

    /**
     * Each handle is null until its load first runs, and every reload cancels and replaces it.
     */
    private var getLastMeasurementsJob: Job? = null

    private var getMeasurementsJob: Job? = null

    private var getMeasurementChartJob: Job? = null
}
