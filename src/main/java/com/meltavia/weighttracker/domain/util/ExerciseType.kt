/*
 * Lists the exercise kinds, each with a stored string value and a name string resource, and finds
 * a kind by that value.
 */
package com.meltavia.weighttracker.domain.util

import androidx.annotation.StringRes
import com.meltavia.weighttracker.R

enum class ExerciseType(val value: String, @StringRes val nameStr: Int) {
    Run("Run", R.string.moving),
    Reps("Reps", R.string.repeats),
    Time("Time", R.string.time);

    companion object {
        /**
         * Matching on value is exact, e.g. "Reps" gives Reps; an unknown value fails the check
         * with IllegalStateException instead of returning null.
         */
        fun findExercise(value: String): ExerciseType {
            var exercise: ExerciseType? = null
            for (item in enumValues<ExerciseType>()) {
                if (item.value == value) {
                    exercise = item
                    break
                }
            }

            kotlin.check(exercise != null) {
                "Cant find TimeInterval with id - $value"
            }

            return exercise
        }
    }
}
