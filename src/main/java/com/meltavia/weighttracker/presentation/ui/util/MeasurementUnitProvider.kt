/*
 * Maps a measurement type to the unit label shown with its values. Weight and the four body-length
 * types follow units chosen in app preferences, both calorie types use a fixed kcal string, and
 * every other type falls back to a percent sign.
 */
package com.meltavia.weighttracker.presentation.ui.util

import android.content.Context

import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.domain.util.MeasurementType

import javax.inject.Inject

class MeasurementUnitProvider @Inject constructor(
    private val appPreferenceHelper: AppPreferencesHelper,
    private val context: Context
) {
    operator fun invoke(measurementType: MeasurementType): String {
        // Both preferences are read on every call, so a changed unit shows up on the next call
        // without rebuilding the provider.
        val weightUnit = appPreferenceHelper.weightUnit
        val lengthUnit = appPreferenceHelper.lengthUnit
        return when (measurementType) {
            MeasurementType.Weight -> context.getString(weightUnit.unitStrId)
            // For example, Waist takes the string resource of the current length unit.
            MeasurementType.Arm,
            MeasurementType.Waist,
            MeasurementType.Chest,
            MeasurementType.Thigh -> context.getString(lengthUnit.unitStrId)
            MeasurementType.CaloricIntake,
            MeasurementType.CaloricBurned -> context.getString(R.string.kcal)
            else -> "%"
        }
    }
}
