package com.meltavia.weighttracker.domain.model

import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.util.Date

/**
 * Unlike Exercise, type, value and date have no defaults and must always be passed.
 */
data class Measurement(
    val id: Long = 0,
    val measurementType: MeasurementType,
    val value: Float,
    val date: Date
)
