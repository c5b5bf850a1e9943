/*
 * Backs the settings screen by exposing the stored weight and length units as "is metric" booleans
 * and writing a boolean choice back as unit enums. It also sends the back action to the profile
 * route through the navigation manager. AppPreferencesHelper holds all the state, and the view
 * model keeps none itself.
 */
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
    private val appPreferencesHelper: AppPreferencesHelper
) : AndroidViewModel(app) {

    fun navigateToBack() {
        // Back goes explicitly to the profile destination.
        navigationManager.navigate(NavigationDirections.profile)
    }

    /**
     * Returns true only when the stored unit equals Metric, so Imperial or any other value gives
     * false.
     */
    fun isMetricLength(): Boolean {
        return appPreferencesHelper.lengthUnit == LengthUnit.Metric
    }

    fun isMetricWeight(): Boolean {
        return appPreferencesHelper.weightUnit == WeightUnit.Metric
    }

    /**
     * True stores Metric and false stores Imperial. This touches only the weight unit and leaves
     * the length and distance units as they are.
     */
    fun updateWeightUnit(isMetric: Boolean) {
        if (isMetric) {
            appPreferencesHelper.weightUnit = WeightUnit.Metric
        } else {
            appPreferencesHelper.weightUnit = WeightUnit.Imperial
        }
    }

    /**
     * One switch writes two preferences, distance and length, so they always stay matched. The
     * reader isMetricLength checks only lengthUnit.
     */
    fun updateLengthUnit(isMetric: Boolean) {
        if (isMetric) {
            appPreferencesHelper.distanceUnit = DistanceUnit.Metric
            appPreferencesHelper.lengthUnit = LengthUnit.Metric
        } else {
            appPreferencesHelper.distanceUnit = DistanceUnit.Imperial
            appPreferencesHelper.lengthUnit = LengthUnit.Imperial
        }
    }
}
