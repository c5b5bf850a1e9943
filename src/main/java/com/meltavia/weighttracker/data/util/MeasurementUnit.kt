/*
 * Common factor contract that lets one converter handle distance, length and weight units alike.
 */
package com.meltavia.weighttracker.data.util

interface MeasurementUnit {
    val fac: Double
}
