/*
 * Calls WorkoutViewModel.saveWorkout with imperial weight and distance units and checks each set
 * that reaches the repository. The fake WorkoutRepository returns 7 for the inserted workout and
 * records every ExerciseHistoryEntry passed to insertExercise. The test builds three exercises
 * through the view model's public calls, saves, then idles the main looper so queued work runs
 * before the asserts. The expected values pin down the unit conversion, per-set calories, set
 * numbering and the workout id.
 */
package com.meltavia.weighttracker.workout

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.data.db.entry.ExerciseEntry
import com.meltavia.weighttracker.data.db.entry.ExerciseHistoryEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.DefaultSettings
import com.meltavia.weighttracker.data.util.DistanceUnit
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import com.meltavia.weighttracker.domain.util.ExerciseType
import com.meltavia.weighttracker.presentation.nav.NavigationManager
import com.meltavia.weighttracker.presentation.ui.workout.WorkoutViewModel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** WorkoutViewModel.saveWorkout: per-set calories, metric storage of imperial input, set numbers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SaveWorkoutRulesTest {
    /**
     * Filled in insert order, so list positions match the sets as built.
     */
    private val sets = mutableListOf<ExerciseHistoryEntry>()
    private val repository = object : WorkoutRepository {
        // A fixed id, so every stored set can be checked to carry the workout id the insert
        // returned.
        override suspend fun insertWorkout(workout: WorkoutEntry) = 7L
        override suspend fun insertExercise(exercise: ExerciseHistoryEntry) = 0L.also { sets += exercise }
        override suspend fun insertExercise(exercise: ExerciseEntry) = 0L
        override suspend fun removeWorkout(id: Long) {}
        override suspend fun removeExercise(id: Long) {}
        override fun getWorkouts() = emptyFlow<List<WorkoutWithExercises>>()
        override fun getExercise(id: Long) = emptyFlow<ExerciseEntry>()
        // Only getExercises emits, one empty list; the other flows never emit.
        override fun getExercises() = flowOf(emptyList<ExerciseEntry>())
    }

    @Test
    fun imperialSetsAreStoredMetricWithTheirCalories() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val prefs = AppPreferencesHelper(app, DefaultSettings())
        prefs.weightUnit = WeightUnit.Imperial
        prefs.distanceUnit = DistanceUnit.Imperial
        val vm = WorkoutViewModel(app, NavigationManager(), repository, prefs)
        vm.addExercise(ExerciseEntry(1, "bench_press", ExerciseType.Reps, 0.5))
        // As the later calls show, the last two arguments are 1-based positions: exercise, then
        // set.
        vm.updateWeighting(100.0, 1, 1)
        vm.updateRepeats(10, 1, 1)
        vm.addEmptySet(vm.workoutState.value.exercises[0], 1)
        vm.updateRepeats(8, 1, 2)
        vm.addExercise(ExerciseEntry(5, "running", ExerciseType.Run, 70.0))
        vm.updateValue(3.0, 2, 1)
        vm.updateTime(30.0, 2, 1)
        vm.addExercise(ExerciseEntry(8, "plank", ExerciseType.Time, 4.0))
        vm.updateTime(10.0, 3, 1)
        vm.saveWorkout()
        // Runs what saveWorkout queued on the main looper; without it `sets` can still be empty.
        shadowOf(Looper.getMainLooper()).idle()

        // lbs and miles are stored as kg and km; calories use the metric values; set numbers restart per exercise.
        assertEquals(listOf(7L, 7L, 7L, 7L), sets.map { it.workoutId })
        // Set numbers stored here are 0-based and restart at 0 for each exercise, unlike the
        // 1-based positions used above.
        assertEquals(listOf(1L, 1L, 5L, 8L), sets.map { it.exerciseId })
        assertEquals(listOf(0, 1, 0, 0), sets.map { it.setNum })
        assertEquals(listOf(10, 8, 0, 0), sets.map { it.reps })
        // 100 lb / 2.2 = 45.45 kg; 0.4536 kg per lb would give 45.36, outside the 0.01 tolerance.
        assertEquals(45.45, sets[0].weighting, 0.01)
        // 3 mi × 1.61 = 4.83 km; 1.609 would give 4.827, outside the 0.001 tolerance.
        assertEquals(4.83, sets[2].value, 0.001)
        // These match 0.5 × 10 × (1 + 45.45 / 70) ≈ 8.25 and 0.5 × 8 = 4.0 for the bench sets.
        // Running gives 70 × 4.83 km = 338.1 and plank gives 4.0 × 10 = 40.0.
        assertEquals(listOf(8.25, 4.0, 338.1, 40.0), sets.map { it.calories })
    }
}
