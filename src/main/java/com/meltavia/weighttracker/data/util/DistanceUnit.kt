/*
 * Distance units with stored ids and factors in kilometres per unit; getById throws on an unknown
 * id because of its non-null assertion.
 */
package com.meltavia.weighttracker.data.util

import com.meltavia.weighttracker.R

enum class DistanceUnit(val id: Int, override val fac: Double, val unitStrId: Int): MeasurementUnit {
    Metric(0, 1.0, R.string.km),
    Imperial(1, 1.61, R.string.miles);

    companion object {
        fun getById(id: Int) = values().find { it.id == id }!!
    }
}
