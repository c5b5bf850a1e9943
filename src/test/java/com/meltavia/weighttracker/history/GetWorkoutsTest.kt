/*
 * These Robolectric tests exercise the GetWorkouts use case over a proxy repository in which every
 * call returns a flow of the given workouts. Because of that, only GetWorkouts' own filtering,
 * sorting, grouping and formatting are checked. The preferences are real, and the second test
 * switches them to imperial units before calling the use case.
 */
package com.meltavia.weighttracker.history

import androidx.test.core.app.ApplicationProvider
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.data.db.entry.ExerciseEntry
import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.ExerciseHistoryEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.DefaultSettings
import com.meltavia.weighttracker.data.util.DistanceUnit
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.model.Exercise
import com.meltavia.weighttracker.domain.model.Workout
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import com.meltavia.weighttracker.domain.use_case.history.GetWorkouts
import com.meltavia.weighttracker.domain.util.ExerciseType
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.util.Date
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** GetWorkouts' rules: interval filter and order, grouping of sets, best set, totals and units. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class GetWorkoutsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val prefs = AppPreferencesHelper(app, DefaultSettings())
    private val day = 86_400_000L
    private val now = System.currentTimeMillis()

    /**
     * Every repository method returns a single flow that emits the fixed list, and first() takes
     * that one emission.
     */
    private fun getWorkouts(vararg workouts: WorkoutWithExercises) = GetWorkouts(
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WorkoutRepository::class.java)) { _, _, _ ->
            flowOf(workouts.toList())
        } as WorkoutRepository, prefs, app
    )

    /**
     * Builds a workout with the given id and date, the note "w" followed by the id, and the given
     * sets.
     */
    private fun workout(id: Long, millis: Long, vararg sets: ExerciseHistory) =
        WorkoutWithExercises(WorkoutEntry(id, Date(millis), "w$id"), sets.toList())

    @Test
    fun intervalKeepsWorkoutsUpToItsDaysNewestFirst() = runBlocking {
        val hour = 3_600_000L
        // The ids show the outcome: 2 lies in the future, 3 is today, 4 is seven days back, 5 is
        // eight days back and 1 is forty days back.
        val get = getWorkouts(
            workout(1, now - 40 * day), workout(2, now + day), workout(3, now),
            workout(4, now - 7 * day - hour), workout(5, now - 8 * day - hour)
        )
        // Only 3 and 4 fall inside LastWeek, and they come newest first.
        assertEquals(listOf(3L, 4L), get(TimeInterval.LastWeek).first().map { it.id })
        // AllTIme also drops the future workout 2 and orders the rest by descending date: 3, 4, 5,
        // 1.
        assertEquals(listOf(3L, 4L, 5L, 1L), get(TimeInterval.AllTIme).first().map { it.id })
    }

    @Test
    fun setsGroupPerExerciseWithBestSetAndTotalsInChosenUnits() = runBlocking {
        // Set before the use case runs, so weights and distances come out in lbs and mi.
        prefs.weightUnit = WeightUnit.Imperial
        prefs.distanceUnit = DistanceUnit.Imperial
        val bench = ExerciseEntry(1, "bench_press", ExerciseType.Reps, 0.1)
        val pushUps = ExerciseEntry(2, "push_ups", ExerciseType.Reps, 0.3)
        val running = ExerciseEntry(5, "running", ExerciseType.Run, 60.0)
        val plank = ExerciseEntry(8, "plank", ExerciseType.Time, 2.5)
        // Every set belongs to workout 7. The positional arguments are calories, reps, weighting,
        // value and time.
        fun set(e: ExerciseEntry, calories: Double, reps: Int = 0, weighting: Double = 0.0, value: Double = 0.0, time: Double = 0.0) =
            ExerciseHistory(ExerciseHistoryEntry(0, 7, e.id, 0, calories, reps, weighting, value, time), e)
        val date = now - 3 * day
        val workouts = getWorkouts(
            workout(
                7, date,
                set(bench, 10.0, 5, 60.0), set(bench, 12.0, 3, 80.0),
                set(pushUps, 3.0, 10), set(pushUps, 4.0, 15),
                set(running, 100.0, value = 1.61, time = 30.0), set(running, 160.0, value = 3.22, time = 40.0),
                set(plank, 5.0, time = 2.0), set(plank, 7.0, time = 3.0)
            )
        )(TimeInterval.AllTIme).first()
        // Total kcal is 10 + 12 + 3 + 4 + 100 + 160 + 5 + 7 = 301, and time is 30 + 40 + 2 + 3 =
        // 75 min. The weight total is 5 × 60 + 3 × 80 = 540, which shows as 1188 lbs. Per
        // exercise, calories are summed (10 + 12 = 22) and the name gets its set count. The best
        // bench set is the heavier 80 × 3 rather than the larger 300 volume; push-ups keep the
        // most reps, running the longest distance with its time, and plank the longest time.
        assertEquals(
            listOf(
                Workout(
                    7, Date(date).toDateString(), "75 min", "3 mi", "w7", "301 kcal", "1188 lbs", listOf(
                        Exercise(1, "2 x Bench press", ExerciseType.Reps, 22.0, "176 lbs x 3"),
                        Exercise(2, "2 x Push-ups", ExerciseType.Reps, 7.0, "15"),
                        Exercise(5, "2 x Running", ExerciseType.Run, 260.0, "2 mi | 40 min"),
                        Exercise(8, "2 x Plank", ExerciseType.Time, 12.0, "3 min")
                    )
                )
            ), workouts
        )
    }
}
