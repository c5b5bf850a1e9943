@file:JvmName("MeasurementKt")

package com.meltavia.weighttracker.domain.model

/**
 * Returns a new list, oldest first, and leaves the receiver unchanged; equal timestamps keep their
 * input order.
 */
fun List<Measurement>.sortByDate() = sortedBy { it.date.epochMillis }
