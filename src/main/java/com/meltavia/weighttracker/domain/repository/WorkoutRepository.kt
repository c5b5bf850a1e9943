/*
 * Declares workout persistence over database entry types: inserts are suspend calls returning a
 * Long, deletions take an id, and reads come back as Flows.
 */
package com.meltavia.weighttracker.domain.repository

import com.meltavia.weighttracker.data.db.entry.ExerciseEntry
import com.meltavia.weighttracker.data.db.entry.ExerciseHistoryEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import kotlinx.coroutines.flow.Flow

interface WorkoutRepository {

    suspend fun insertWorkout(workout: WorkoutEntry): Long

    /**
     * Overloaded on entry type: this one stores a performed exercise record, the next an exercise
     * entry holding name and type.
     */
    suspend fun insertExercise(exercise: ExerciseHistoryEntry): Long

    suspend fun insertExercise(exercise: ExerciseEntry): Long

    suspend fun removeWorkout(id: Long)

    suspend fun removeExercise(id: Long)

    /**
     * GetWorkouts reads each item's workoutInfo and its exercises list of histories.
     */
    fun getWorkouts(): Flow<List<WorkoutWithExercises>>

    fun getExercise(id: Long): Flow<ExerciseEntry>

    fun getExercises(): Flow<List<ExerciseEntry>>
}
