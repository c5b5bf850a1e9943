/*
 * A workout with all history rows whose workoutId matches its id, each joined to its exercise
 * definition.
 */
package com.meltavia.weighttracker.data.db.entry

import androidx.room.Embedded
import androidx.room.Relation

data class WorkoutWithExercises(
    @Embedded val workoutInfo: WorkoutEntry = WorkoutEntry(),
    @Relation(parentColumn = "id", entityColumn = "workoutId", entity = ExerciseHistoryEntry::class)
    val exercises: List<ExerciseHistory> = emptyList()
)
