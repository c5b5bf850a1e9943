/*
 * Workout record holding its values as strings plus an exercise list; every field defaults to zero
 * or empty.
 */
package com.meltavia.weighttracker.domain.model

import java.util.Collections

data class Workout(
    val id: Long = 0,
    val date: String = "",
    val time: String = "",
    val walk_distance: String = "",
    val note: String = "",
    val calories: String = "",
    val weighing: String = "",
    val exercises: List<Exercise> = Collections.emptyList()
)
