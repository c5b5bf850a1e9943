/*
 * Row of exercise_entry describing an exercise by name, ExerciseType, calories and an isDefault
 * flag. An id of 0 lets Room assign a new key.
 */
package com.meltavia.weighttracker.data.db.entry

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meltavia.weighttracker.domain.util.ExerciseType

@Entity(tableName = "exercise_entry")
data class ExerciseEntry(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    val name: String = "",
    val type: ExerciseType = ExerciseType.Reps,
    val calories: Double = 0.0,
    val isDefault: Boolean = true
)
