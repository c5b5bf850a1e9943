package com.meltavia.weighttracker.data.db.util

import androidx.room.TypeConverter
import com.meltavia.weighttracker.domain.util.ExerciseType

/**
 * ExerciseType is persisted by its value string; the reverse lookup may return null for a string
 * it does not recognise.
 */
class ExerciseTypeConverter {
    @TypeConverter
    fun fromExerciseEntry(exerciseEntry: ExerciseType): String? {
        return exerciseEntry.value
    }

    @TypeConverter
    fun toExerciseEntry(type: String): ExerciseType? {
        return ExerciseType.fineExercise(type)
    }
}
