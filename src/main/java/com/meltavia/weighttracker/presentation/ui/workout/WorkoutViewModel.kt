/*
 * Holds the editable state of a workout that is being recorded, lets the user add exercises and
 * sets and edit them, and saves the result as history rows. Compose reads three state holders: the
 * workout being edited, the dialog to show, and the list of known exercises, which is collected
 * from the repository. Exercise and set indexes passed in from the UI are 1-based in most methods.
 * On save, a workout row is inserted first, and its id keys one history row per set. Values are
 * converted to metric units and calories are computed per set before the editor is reset.
 */
package com.meltavia.weighttracker.presentation.ui.workout

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.data.db.entry.ExerciseEntry
import com.meltavia.weighttracker.data.db.entry.ExerciseHistoryEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.DistanceUnit
import com.meltavia.weighttracker.data.util.MeasurementUnitsConverter
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import com.meltavia.weighttracker.domain.util.ExerciseType
import com.meltavia.weighttracker.presentation.nav.NavigationDirections
import com.meltavia.weighttracker.presentation.nav.NavigationManager
import com.meltavia.weighttracker.presentation.ui.model.ExerciseItem
import com.meltavia.weighttracker.presentation.ui.model.SetItem
import com.meltavia.weighttracker.presentation.ui.model.WorkoutEditorState
import com.meltavia.weighttracker.presentation.ui.util.ConfirmAction
import com.meltavia.weighttracker.presentation.ui.util.DialogState
import com.meltavia.weighttracker.util.Date
import com.meltavia.weighttracker.util.Extensions
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt injects the application, so strings and dialog actions can be resolved without a UI
 * context, and the unit preferences are read at the moment of each call.
 */
@HiltViewModel
class WorkoutViewModel @Inject constructor(
    private val app: Application,
    private val navigationManager: NavigationManager,
    private val repository: WorkoutRepository,
    private val appPreferencesHelper: AppPreferencesHelper
) : AndroidViewModel(app) {

    /**
     * Every edit replaces this value with a copy of the state rather than changing it in place, so
     * observers see a new object.
     */
    private val _workoutState = mutableStateOf(WorkoutEditorState())
    val workoutState get() = _workoutState

    private val _dialogState = mutableStateOf<DialogState>(DialogState.None)
    val dialogState get() = _dialogState

    /**
     * Filled by the collection that starts in init and replaced on each repository emission.
     */
    private val _exercises = mutableStateOf(emptyList<ExerciseEntry>())
    val exercises get() = _exercises

    /**
     * The default name comes from resources, so it needs the application. Exercise collection runs
     * in viewModelScope and stops when the view model is cleared.
     */
    init {
        _workoutState.value = workoutState.value.copy(name = app.getString(R.string.new_workout))

        viewModelScope.launch {
            getExercises()
        }
    }

    fun showSelectExercises() {
        _dialogState.value = DialogState.SelectExerciseDialogState
    }

    fun closeDialog() {
        _dialogState.value = DialogState.None
    }

    /**
     * The new set is appended to the sets of the passed item, and the result is written at
     * position exerciseNum - 1. The caller must pass the item that sits at that position.
     */
    fun addEmptySet(exercise: ExerciseItem, exerciseNum: Int) {
        val exercises = _workoutState.value.exercises.toMutableList()
        val sets = exercise.sets.toMutableList().apply {
            add(SetItem(0, 0.0, 0.0))
        }
        exercises[exerciseNum - 1] = exercises[exerciseNum - 1].copy(sets = sets)
        _workoutState.value = workoutState.value.copy(exercises = exercises)
    }

    fun addExercise(exercise: ExerciseEntry) {
        val exercises = _workoutState.value.exercises.toMutableList()
        // A newly added exercise always starts with one empty set, so it never shows without a row
        // to fill.
        exercises.add(ExerciseItem(exercise, arrayListOf(SetItem(0, 0.0, 0.0))))
        _workoutState.value = workoutState.value.copy(exercises = exercises)
    }

    /**
     * These update methods write into the existing SetItem objects, found by 1-based indexes. They
     * then publish a copy of the list in a new state value.
     */
    fun updateValue(value: Double, exerciseItem: Int, setItem: Int) {
        val exercises = _workoutState.value.exercises.toMutableList()
        exercises[exerciseItem - 1].sets[setItem - 1].value = value
        _workoutState.value = workoutState.value.copy(exercises = exercises)
    }

    fun updateWeighting(value: Double, exerciseItem: Int, setItem: Int) {
        val exercises = _workoutState.value.exercises.toMutableList()
        exercises[exerciseItem - 1].sets[setItem - 1].weighting = value
        _workoutState.value = workoutState.value.copy(exercises = exercises)
    }

    fun updateRepeats(value: Int, exerciseItem: Int, setItem: Int) {
        val exercises = _workoutState.value.exercises.toMutableList()
        exercises[exerciseItem - 1].sets[setItem - 1].repeats = value
        _workoutState.value = workoutState.value.copy(exercises = exercises)
    }

    fun updateTime(value: Double, exerciseItem: Int, setItem: Int) {
        val exercises = _workoutState.value.exercises.toMutableList()
        exercises[exerciseItem - 1].sets[setItem - 1].time = value
        _workoutState.value = workoutState.value.copy(exercises = exercises)
    }

    fun deleteSet(exerciseItem: Int, setItem: Int) {
        val exercises = _workoutState.value.exercises.toMutableList()
        // An exercise whose last set is removed is dropped from the workout as well.
        exercises[exerciseItem - 1] = exercises[exerciseItem - 1].run { copy(sets = sets.toMutableList().apply { removeAt(setItem) }) }
        if (exercises[exerciseItem - 1].sets.size == 0)
            exercises.removeAt(exerciseItem - 1)

        _workoutState.value = workoutState.value.copy(
            note = "${exerciseItem + setItem}$exercises",
            exercises = exercises
        )
    }

    fun getWeighing(context: Context): String {
        return if (appPreferencesHelper.weightUnit == WeightUnit.Metric)
            context.getString(R.string.weighing_kg)
        else
            context.getString(R.string.weighing_lbs)
    }

    /**
     * The Metric setting picks the kilometre strings, and any other setting picks the
     * alternatives.
     */
    fun getDistanceStr(context: Context): String {
        return if (appPreferencesHelper.distanceUnit == DistanceUnit.Metric)
            context.getString(R.string.kilometers)
        else
            context.getString(R.string.distance_title)
    }

    fun getOneDistanceStr(context: Context): String {
        return if (appPreferencesHelper.distanceUnit == DistanceUnit.Metric)
            context.getString(R.string.kilometer)
        else
            context.getString(R.string.mil)
    }

    fun showClearWorkoutDialog() {
        _dialogState.value = DialogState.ConfirmActionDialogState(
            ConfirmAction.ClearWorkoutType(app)
        )
    }

    fun showSelectDateDialog() {
        _dialogState.value = DialogState.DatePickerDialogState()
    }

    private suspend fun getExercises() {
        // This suspends for as long as the flow keeps emitting, so it is only called from its own
        // coroutine.
        repository.getExercises().collect {
            _exercises.value = it
        }
    }

    /**
     * Resets the name, exercises and date to now, and keeps every other field of the state.
     */
    fun clearWorkout() {
        _workoutState.value = workoutState.value.copy(
            name = app.getString(R.string.new_workout),
            exercises = emptyList(),
            date = Date(LocalDateTime.now())
        )
    }

    fun showAddNewExerciseDialog() {
        _dialogState.value = DialogState.AddExerciseDialogState
    }

    fun saveWorkout() {
        // With no exercises, a message dialog is shown and nothing is stored.
        if (workoutState.value.exercises.size == 0) {
            _dialogState.value = DialogState.MessageDialogState
            return
        }

        // The unit settings are read before the coroutine starts, so every set in one save uses
        // the same units.
        val distanceUnit = appPreferencesHelper.distanceUnit
        val weightUnit = appPreferencesHelper.weightUnit

        val workout = WorkoutEntry(
            date = _workoutState.value.date,
            note = _workoutState.value.name
        )

        // This keeps a reference to the current list, because clearWorkout below replaces the
        // state's list before the coroutine has run.
        val exercisesCopy = _workoutState.value.exercises
        viewModelScope.launch {
            repository.insertWorkout(workout).let { workoutId ->
                exercisesCopy.forEach {
                    it.sets.forEachIndexed { i, set ->
                        val setValue = if (it.exerciseEntry.type == ExerciseType.Run)
                            // Only Run values are distances. Other types store their value
                            // unchanged, while the weighting is always converted to metric.
                            MeasurementUnitsConverter.convertTo(
                                set.value,
                                distanceUnit,
                                DistanceUnit.Metric
                            )
                        else
                            set.value
                        val setWeighting = MeasurementUnitsConverter.convertTo(
                            set.weighting,
                            weightUnit,
                            WeightUnit.Metric
                        )
                        // Each set becomes one history row under the new workout id, with
                        // setNum as a zero-based position (0, 1, 2...) and that set's calories.
                        repository.insertExercise(
                            ExerciseHistoryEntry(
                                workoutId = workoutId,
                                exerciseId = it.exerciseEntry.id,
                                calories = getCalories(it.copy(sets = listOf(set.copy(weighting = setWeighting)))),
                                reps = set.repeats,
                                weighting = setWeighting,
                                value = setValue,
                                time = set.time,
                                setNum = i
                            )
                        )
                    }
                }
            }

        }
        // These run right after the launch without waiting for the inserts, so the editor resets
        // and navigation happens while the writes may still be in progress.
        clearWorkout()
        navigationManager.navigate(NavigationDirections.history)
    }

    /**
     * Each set's amount is scaled by (70 + weighting) / 70 and summed, then multiplied by the
     * exercise's calories factor. For example, a Reps set of 10 with weighting 7 gives 10 × 77/70
     * = 11, and a factor of 0.5 gives 5.5 before rounding.
     */
    private fun getCalories(exerciseItem: ExerciseItem): Double {
        val distanceUnit = appPreferencesHelper.distanceUnit
        // Reference body weight; extra weighting scales the burned calories relative to it
        val weight = 70.0

        return with(Extensions) { (
            if (exerciseItem.exerciseEntry.type == ExerciseType.Time) {
                exerciseItem.sets.sumOf {
                    it.time * ((weight + it.weighting) / weight)
                } * exerciseItem.exerciseEntry.calories
            } else if (exerciseItem.exerciseEntry.type == ExerciseType.Run) {
                exerciseItem.sets.sumOf {
                    // The distance is converted from the preferred unit to metric here, so callers
                    // pass the unconverted value.
                    MeasurementUnitsConverter.convertTo(it.value, distanceUnit, DistanceUnit.Metric) * (
                            (weight + it.weighting) / weight
                            )
                } * exerciseItem.exerciseEntry.calories
            } else if (exerciseItem.exerciseEntry.type == ExerciseType.Reps) {
                exerciseItem.sets.sumOf {
                    it.repeats * ((weight + it.weighting) / weight)
                } * exerciseItem.exerciseEntry.calories
            } else {
                // Any exercise type other than the three handled ones counts as zero calories.
                0.0
            }
        ).round() }
    }

    fun addNewExercise(exerciseEntry: ExerciseEntry) {
        // The dialog closes at once, and the exercise is added to the workout only after the
        // insert returns.
        closeDialog()
        viewModelScope.launch {
            repository.insertExercise(exerciseEntry).also {
                // The generated id is written back to the entry so that history rows saved later
                // refer to the stored exercise.
                exerciseEntry.id = it
                addExercise(exerciseEntry)
            }
        }
    }
}
