/*
 * Exposes the weight, length and distance units through SettingsRepository by forwarding each
 * property read and write to AppPreferencesHelper. Values therefore live in its SharedPreferences
 * file and keep its defaults. Writes are saved to disk asynchronously, but SharedPreferences
 * updates its in-memory copy at once, so a later read in the same process sees the new value.
 */
package com.meltavia.weighttracker.data.repository

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.DistanceUnit
import com.meltavia.weighttracker.data.util.LengthUnit
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.repository.SettingsRepository
import javax.inject.Inject

class SettingsRepositoryImpl @Inject constructor(
    private val appPreferencesHelper: AppPreferencesHelper
): SettingsRepository {

    override var weightUnit: WeightUnit
        get() = appPreferencesHelper.weightUnit
        set(weightUnit) {
            appPreferencesHelper.weightUnit = weightUnit
        }

    override var lengthUnit: LengthUnit
        get() = appPreferencesHelper.lengthUnit
        set(lengthUnit) {
            appPreferencesHelper.lengthUnit = lengthUnit
        }

    override var distanceUnit: DistanceUnit
        get() = appPreferencesHelper.distanceUnit
        set(distanceUnit) {
            appPreferencesHelper.distanceUnit = distanceUnit
        }
}
