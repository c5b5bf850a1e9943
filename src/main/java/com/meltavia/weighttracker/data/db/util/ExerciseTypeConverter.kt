/*
 * Room stores each ExerciseType as its value string and reads it back through
 * ExerciseType.findExercise; both directions are declared nullable.
 */
package com.meltavia.weighttracker.data.db.util

import androidx.room.TypeConverter
import com.meltavia.weighttracker.domain.util.ExerciseType

class ExerciseTypeConverter {
    @TypeConverter
    fun fromExerciseType(exerciseType: ExerciseType): String? {
        return exerciseType.value
    }

    @TypeConverter
    fun toExerciseType(type: String): ExerciseType? {
        return ExerciseType.findExercise(type)
    }
}
