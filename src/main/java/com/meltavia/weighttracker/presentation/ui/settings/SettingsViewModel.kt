package com.meltavia.weighttracker.presentation.ui.settings

import dagger.hilt.android.lifecycle.HiltViewModel
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.DistanceUnit
import com.meltavia.weighttracker.data.util.LengthUnit
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.presentation.nav.NavigationDirections
import com.meltavia.weighttracker.presentation.nav.NavigationManager
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    app: Application,
    private val navigationManager: NavigationManager,
    private val appReferenceHelper: AppPreferencesHelper
) : AndroidViewModel(app) {

    /**
     * Back always navigates to the profile destination, whichever screen opened settings.
     */
    fun navigateToBack() {
        navigationManager.navigate(NavigationDirections.profile)
    }

    /**
     * Reads only the length unit. The distance unit matches it whenever it was last set through
     * updateLengthUnit.
     */
    fun isMetricLength(): Boolean {
        return appReferenceHelper.lengthUnit == LengthUnit.Metric
    }

    fun isMetricWeight(): Boolean {
        return appReferenceHelper.weightUnit == WeightUnit.Metric
    }

    /**
     * Changes only the weight unit. Length and distance units keep their values.
     */
    fun updateWeightUnit(isMetric: Boolean) {
        if (isMetric) {
            appReferenceHelper.weightUnit = WeightUnit.Metric
        } else {
            appReferenceHelper.weightUnit = WeightUnit.Imperial
        }
    }

    /**
     * One switch drives two preferences. Distance and length units are always written together, so
     * this path never leaves them out of step.
     */
    fun updateLengthUnit(isMetric: Boolean) {
        if (isMetric) {
            appReferenceHelper.distanceUnit = DistanceUnit.Metric
            appReferenceHelper.lengthUnit = LengthUnit.Metric
        } else {
            appReferenceHelper.distanceUnit = DistanceUnit.Imperial
            appReferenceHelper.lengthUnit = LengthUnit.Imperial
        }
    }
}
