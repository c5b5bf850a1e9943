/*
 * Turns the repository's stream of stored workouts into display-ready Workout models for a chosen
 * time interval. Each emission is sorted newest first, checked against the interval by
 * isInsideTimeInterval, and rebuilt with totals for time, distance, calories and lifted weight,
 * plus one Exercise per distinct exercise entry. Stored distances and weights are converted from
 * metric to the units read from appPreferencesHelper at mapping time, and all labels come from
 * string resources through the injected Context.
 */
package com.meltavia.weighttracker.domain.use_case.history

import android.content.Context
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.data.db.entry.ExerciseEntry
import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.ExerciseHistoryEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.DistanceUnit
import com.meltavia.weighttracker.data.util.MeasurementUnitsConverter
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.model.Exercise
import com.meltavia.weighttracker.domain.model.Set
import com.meltavia.weighttracker.domain.model.Workout
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import com.meltavia.weighttracker.domain.util.ExerciseType
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.util.Date
import com.meltavia.weighttracker.util.Extensions.getStringResourceByName
import com.meltavia.weighttracker.util.Extensions.round
import com.meltavia.weighttracker.util.Extensions.toIntString
import kotlinx.coroutines.flow.map
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

class GetWorkouts(
    private val workoutRepository: WorkoutRepository,
    private val appPreferencesHelper: AppPreferencesHelper,
    private val context: Context
) {
    /**
     * Out-of-interval workouts become a placeholder with id -1 that the final filter removes, so
     * the kept ones stay in newest-first order.
     */
    operator fun invoke(timeInterval: TimeInterval) = workoutRepository.getWorkouts().map { workouts ->
        workouts.sortedByDescending { it.workoutInfo.date.epochMillis }.map {
            if (isInsideTimeInterval(it.workoutInfo, timeInterval)) {
                val histories = it.exercises
                val exercises: List<Exercise> = getExercises(histories, context)

                // The weight label pairs the rounded total with the preferred weight unit's
                // string, and calories are rounded to a whole number before formatting.
                Workout(
                    it.workoutInfo.id,
                    it.workoutInfo.date.toDateString(),
                    getTime(histories),
                    getDistance(histories),
                    it.workoutInfo.note,
                    context.getString(
                        R.string.calories,
                        getCalories(histories).round().toIntString()
                    ),
                    context.getString(
                        R.string.unit_value,
                        getWeighting(histories).round().toIntString(), context.getString(appPreferencesHelper.weightUnit.unitStrId)
                    ),
                    exercises
                )
            } else Workout(-1L)
        }.filter { it.id != -1L }
    }

    /**
     * Histories are grouped by their exercise entry, so three histories of one exercise become a
     * single Exercise titled "3 x name"; default entries hold a resource name resolved to
     * localized text.
     */
    private fun getExercises(
        exercises: List<ExerciseHistory>,
        context: Context
    ): List<Exercise> {
        return exercises.groupBy { it.exerciseEntry }.map {
            val name = if (it.key.isDefault) context.getStringResourceByName(it.key.name) else it.key.name
            // The best set is the one with the highest value (distance), then weighting, reps and
            // time, as each type fills only its own fields; a group always has at least one
            // history, so the assertion below holds.
            val bestSet = it.value.map { history -> history.exercise }.getSets().maxWithOrNull(compareBy({ set -> set.value }, { set -> set.weighting }, { set -> set.reps }, { set -> set.time }))

            Exercise(
                it.key.id,
                "${it.value.size} x $name",
                it.key.type,
                getCalories(it.value),
                getBestSetStr(bestSet!!, it.key, context)
            )
        }
    }

    /**
     * Run shows converted distance and minutes, Time shows minutes only, Reps shows just the count
     * when unweighted (weighting 0.0, reps 12 gives "12") or weight x reps otherwise, and any
     * other type yields an empty string.
     */
    private fun getBestSetStr(
        bestSet: Set,
        exerciseEntry: ExerciseEntry,
        context: Context
    ): String {
        return when {
            exerciseEntry.type == ExerciseType.Run -> getConvertedValue(bestSet.value, exerciseEntry.type, context) + " | ${bestSet.time.toIntString()} ${context.getString(R.string.min_time)}"
            exerciseEntry.type == ExerciseType.Time -> "${bestSet.time.toIntString()} ${context.getString(R.string.min_time)}"
            exerciseEntry.type == ExerciseType.Reps -> {
                if (bestSet.weighting == 0.0)  bestSet.reps.toString() else getConvertedValue(bestSet.weighting, exerciseEntry.type, context) + " x " + bestSet.reps.toString()
            }
            else -> ""
        }
    }

    /**
     * Run values convert as distance and every other type as weight, both from metric, then print
     * as a rounded whole number followed by the preferred unit label.
     */
    private fun getConvertedValue(value: Double, type: ExerciseType, context: Context) : String {
        return if (type == ExerciseType.Run) {
            val unit = appPreferencesHelper.distanceUnit
            "${MeasurementUnitsConverter.convertTo(value, DistanceUnit.Metric, unit).round().toIntString()} ${context.getString(unit.unitStrId)}"
        } else {
            val unit = appPreferencesHelper.weightUnit
            "${MeasurementUnitsConverter.convertTo(value,
                WeightUnit.Metric, unit).round().toIntString()} ${context.getString(unit.unitStrId)}"
        }
    }

    /**
     * Copies each history's calories, reps, weighting, value and time into a Set in that
     * constructor order.
     */
    private fun List<ExerciseHistoryEntry>.getSets(): List<Set> {
        return this.map {
            Set(it.calories, it.reps, it.weighting, it.value, it.time)
        }
    }

    /**
     * Checks whether workout is inside given time interval.
     */
    private fun isInsideTimeInterval(workout: WorkoutEntry, timeInterval: TimeInterval): Boolean {
        val timeDiff = Date(LocalDateTime.now()).minus(workout.date)

        // A negative difference means the workout is dated after now, so it is excluded.
        if (timeDiff.epochMillis >= 0) {
            // Get days diff.
            var dayDiff =
                (timeDiff.epochMillis / TimeUnit.DAYS.toSeconds(1).times(1000)).toInt()

            // Less than a full day ago but on another calendar date counts as one day.
            if (Date(LocalDateTime.now()).minus(Date(dayDiff * TimeUnit.DAYS.toSeconds(1).times(
                    1000
                ))).toDateString() != workout.date.toDateString() && dayDiff == 0) {
                dayDiff++
            }

            // With a 7-day interval, a workout up to 7 whole days old is kept and an 8-day-old one
            // is not.
            return dayDiff <= timeInterval.days
        }

        return false
    }

    private fun getCalories(histories: List<ExerciseHistory>): Double {
        return histories.map {
            val calories = it.exercise.calories
            calories
        }.sum()
    }

    /**
     * Every non-Run history adds its converted, rounded weighting times its reps; with metric
     * units, 20 x 10 plus 30 x 5 gives 350.
     */
    private fun getWeighting(histories: List<ExerciseHistory>): Double {
        val unit = appPreferencesHelper.weightUnit

        return histories.map { if (it.exerciseEntry.type != ExerciseType.Run) {
            MeasurementUnitsConverter.convertTo(it.exercise.weighting, WeightUnit.Metric, unit).round() * it.exercise.reps
        } else 0.0}.sum()
    }

    /**
     * Only Run and Time histories contribute minutes; the total is printed as a whole number with
     * the minutes label.
     */
    private fun getTime(histories: List<ExerciseHistory>): String {
        return "${histories.map { if (it.exerciseEntry.type == ExerciseType.Run || it.exerciseEntry.type == ExerciseType.Time) {
            it.exercise.time
        } else 0.0}.sum().toIntString()} ${context.getString(R.string.min_time)}"
    }

    /**
     * Each Run value is converted and rounded before summing, so the total can differ from
     * rounding the converted sum once.
     */
    private fun getDistance(histories: List<ExerciseHistory>): String {
        val unit = appPreferencesHelper.distanceUnit

        return "${histories.map { if (it.exerciseEntry.type == ExerciseType.Run) {
            MeasurementUnitsConverter.convertTo(it.exercise.value, DistanceUnit.Metric, unit).round()
        } else 0.0}.sum().toIntString()} ${context.getString(appPreferencesHelper.distanceUnit.unitStrId)}"
    }
}
