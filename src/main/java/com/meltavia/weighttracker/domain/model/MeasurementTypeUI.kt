/*
 * Pairs a measurement type with the unit string shown beside it.
 */
package com.meltavia.weighttracker.domain.model

import com.meltavia.weighttracker.domain.util.MeasurementType

data class MeasurementTypeUI(
    val type: MeasurementType,
    val unit: String
)
