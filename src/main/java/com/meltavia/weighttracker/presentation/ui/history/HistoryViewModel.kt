/*
 * Holds the history screen's workout list and the open dialog, both as Compose state that the
 * screen reads. init reads the saved time interval and starts collecting the use case's workout
 * flow for it. updateTimeInterval restarts that collection and stores the new choice. Each
 * emission replaces the list, its empty flag and the interval in workoutsState. The dialog methods
 * switch dialogState between none, the interval picker and a remove confirmation, and
 * removeWorkout deletes through the repository.
 */
package com.meltavia.weighttracker.presentation.ui.history

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.domain.model.Workout
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import com.meltavia.weighttracker.domain.use_case.history.HistoryUseCase
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.presentation.ui.util.ConfirmAction
import com.meltavia.weighttracker.presentation.ui.util.DialogState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
open class HistoryViewModel @Inject constructor(
    private val appPreferencesHelper: AppPreferencesHelper,
    private val historyUseCase: HistoryUseCase,
    private val repository: WorkoutRepository,
    private val app: Application
): AndroidViewModel(app) {

    /**
     * Keeps the running collection so that picking a new interval can cancel it. Without the
     * cancel, the old and new flows could both write workoutsState.
     */
    private var getWorkoutsJob: Job? = null

    private val _workoutsState = mutableStateOf(WorkoutsHistoryState())
    val workoutsState: MutableState<WorkoutsHistoryState> = _workoutsState

    private val _dialogState = mutableStateOf<DialogState>(DialogState.None)
    val dialogState: MutableState<DialogState> = _dialogState

    fun init() {
        val timeInterval = appPreferencesHelper.getHistoryTimeInterval()
        getWorkouts(timeInterval)
    }

    private fun getWorkouts(timeInterval: TimeInterval) {
        getWorkoutsJob?.cancel()
        // The interval is written into the state only when the first list for it arrives, so until
        // then the state keeps the previous interval.
        getWorkoutsJob = historyUseCase.getWorkouts(timeInterval).onEach { workouts ->
            _workoutsState.value = workoutsState.value.copy(
                workouts = workouts,
                isEmpty = workouts.isEmpty(),
                timeInterval = timeInterval
            )
        }.launchIn(viewModelScope)
    }

    fun updateTimeInterval(timeInterval: TimeInterval) {
        getWorkouts(timeInterval)
        appPreferencesHelper.setHistoryTimeInterval(timeInterval)
    }

    fun showTimeIntervalDialog() {
        _dialogState.value = DialogState.SelectTimeIntervalDialogState()
    }

    fun closeDialog() {
        _dialogState.value = DialogState.None
    }

    /**
     * Only opens the confirmation and removes nothing itself.
     */
    fun showRemoveWorkoutDialog(workout: Workout) {
        _dialogState.value = DialogState.ConfirmActionDialogState(
            ConfirmAction.RemoveWorkout(app, workout)
        )
    }

    fun removeWorkout(id: Long) {
        // The list is not edited here, because workoutsState changes only through the collected
        // workouts flow.
        viewModelScope.launch {
            repository.removeWorkout(id)
        }
    }
}
