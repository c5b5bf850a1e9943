/*
 * Converts by the ratio of factors, so 10 inches to centimetres gives 10 × 2.54 / 1.0 = 25.4.
 */
package com.meltavia.weighttracker.data.util

object MeasurementUnitsConverter {
    fun convertTo(value: Double, from: MeasurementUnit, to: MeasurementUnit) = value * (from.fac / to.fac)
}
