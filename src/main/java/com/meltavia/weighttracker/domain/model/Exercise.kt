/*
 * Plain immutable exercise record; every field has a default, so Exercise() builds an empty entry.
 */
package com.meltavia.weighttracker.domain.model

import com.meltavia.weighttracker.domain.util.ExerciseType

data class Exercise(
    val id: Long = 0,
    val name: String = "",
    val type: ExerciseType = ExerciseType.Reps,
    val calories: Double = 0.0,
    val bestSet: String = ""
)
