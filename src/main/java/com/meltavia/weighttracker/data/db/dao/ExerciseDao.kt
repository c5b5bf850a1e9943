/*
 * Room access to exercise definitions. Reads return Flows that emit again whenever exercise_entry
 * changes, and writes are suspend calls.
 */
package com.meltavia.weighttracker.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltavia.weighttracker.data.db.entry.ExerciseEntry
import kotlinx.coroutines.flow.Flow

@Dao
interface ExerciseDao {

    /**
     * Emits null while no row has this id.
     */
    @Query("select * from exercise_entry WHERE id = :id")
    fun getExercise(id: Long): Flow<ExerciseEntry?>

    /**
     * REPLACE deletes any row with the same id and then inserts the new one. That delete can
     * cascade to that exercise's history rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExerciseEntry(exercise: ExerciseEntry): Long

    /**
     * The foreign key cascade also removes every exercise_history_entry row that references this
     * exercise.
     */
    @Query("DELETE FROM exercise_entry where id = :id ")
    suspend fun removeExercise(id: Long)

    @Query("select * from exercise_entry")
    fun getExercises(): Flow<List<ExerciseEntry>>
}
