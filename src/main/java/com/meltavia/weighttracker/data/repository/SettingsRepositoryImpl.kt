package com.meltavia.weighttracker.data.repository

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.DistanceUnit
import com.meltavia.weighttracker.data.util.LengthUnit
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.repository.SettingsRepository
import javax.inject.Inject

/**
 * Every call goes directly to the preferences, so the defaults applied there also apply here.
 */
class SettingsRepositoryImpl @Inject constructor(
    private val appPreferencesHelper: AppPreferencesHelper
): SettingsRepository {

    override fun getWeightUnit(): WeightUnit {
        return appPreferencesHelper.getWeightUnit()
    }

    override fun setWeightUnit(weightUnit: WeightUnit) {
        appPreferencesHelper.setWeightUnit(weightUnit)
    }

    override fun getLengthUnit(): LengthUnit {
        return appPreferencesHelper.getLengthUnit()
    }

    override fun setLengthUnit(lengthUnit: LengthUnit) {
        appPreferencesHelper.setLengthUnit(lengthUnit)
    }

    override fun getDistanceUnit(): DistanceUnit {
        return appPreferencesHelper.getDistanceUnit()
    }

    override fun setDistanceUnit(distanceUnit: DistanceUnit) {
        appPreferencesHelper.setDistanceUnit(distanceUnit)
    }
}
