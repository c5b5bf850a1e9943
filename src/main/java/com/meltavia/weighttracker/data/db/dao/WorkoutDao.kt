/*
 * Room access to workouts and their history rows. The read returns each workout with its rows
 * already attached. A workout must be inserted before its rows, because those rows reference it by
 * foreign key.
 */
package com.meltavia.weighttracker.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.meltavia.weighttracker.data.db.entry.ExerciseHistoryEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import kotlinx.coroutines.flow.Flow

@Dao
interface WorkoutDao {

    /**
     * Room loads the relations with extra queries, and the transaction keeps them consistent with
     * the workout rows.
     */
    @Transaction
    @Query("select * from workout_entry")
    fun getWorkouts(): Flow<List<WorkoutWithExercises>>

    /**
     * Returns the row id, which new ExerciseHistoryEntry rows must use as their workoutId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertWorkout(workout: WorkoutEntry): Long

    /**
     * Fails with a constraint error if workoutId or exerciseId has no parent row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExercise(exercise: ExerciseHistoryEntry): Long

    /**
     * Cascades to every exercise_history_entry row of this workout.
     */
    @Query("DELETE FROM workout_entry where id = :id ")
    suspend fun removeWorkout(id: Long)
}
