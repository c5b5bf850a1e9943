/*
 * Exposes the chosen distance, weight and length units as read-write properties.
 */
package com.meltavia.weighttracker.domain.repository

import com.meltavia.weighttracker.data.util.DistanceUnit
import com.meltavia.weighttracker.data.util.LengthUnit
import com.meltavia.weighttracker.data.util.WeightUnit

interface SettingsRepository {

    var distanceUnit: DistanceUnit

    var weightUnit: WeightUnit

    var lengthUnit: LengthUnit

}
