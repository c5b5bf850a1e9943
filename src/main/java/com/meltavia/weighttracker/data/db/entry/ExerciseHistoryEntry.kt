/*
 * Row of exercise_history_entry that records a performed exercise inside a workout, with set
 * number, reps, weighting, value, time and calories.
 */
package com.meltavia.weighttracker.data.db.entry

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Both keys cascade, so deleting the parent workout or exercise deletes these rows. An insert
 * needs existing parents, so keeping the default 0 ids fails.
 */
@Entity(
    tableName = "exercise_history_entry",
    foreignKeys = [
        ForeignKey(
            entity = WorkoutEntry::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("workoutId"),
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = ExerciseEntry::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("exerciseId"),
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ExerciseHistoryEntry(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val workoutId: Long = 0,
    val exerciseId: Long = 0,
    val setNum: Int = 0,
    val calories: Double = 0.0,
    val reps: Int = 0,
    val weighting: Double = 0.0,
    val value: Double = 0.0,
    val time: Double = 0.0
)
