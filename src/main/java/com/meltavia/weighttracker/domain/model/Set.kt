/*
 * Immutable record of one set's numbers; every field defaults to zero.
 */
package com.meltavia.weighttracker.domain.model

data class Set(
    val calories: Double = 0.0,
    val reps: Int = 0,
    val weighting: Double = 0.0,
    val value: Double = 0.0,
    val time: Double = 0.0
)
