/*
 * Picks starting length and weight units from the device locale: the US gets imperial units, and
 * every other country keeps metric.
 */
package com.meltavia.weighttracker.data.util

import java.util.Locale

import javax.inject.Singleton

@Singleton
class DefaultSettings {
    var lengthUnit: LengthUnit = LengthUnit.Metric
    var weightUnit: WeightUnit = WeightUnit.Metric

    init {
        if (Locale.getDefault().country == Locale.US.country) {
            lengthUnit = LengthUnit.Imperial
            weightUnit = WeightUnit.Imperial
        }
    }
}
