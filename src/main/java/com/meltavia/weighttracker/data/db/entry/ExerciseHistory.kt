/*
 * Pairs one history row with the exercise_entry row whose id equals its exerciseId.
 */
package com.meltavia.weighttracker.data.db.entry

import androidx.room.Embedded
import androidx.room.Relation

data class ExerciseHistory(
    @Embedded val exercise: ExerciseHistoryEntry,
    @Relation(parentColumn = "exerciseId", entityColumn = "id")
    val exerciseEntry: ExerciseEntry
)
