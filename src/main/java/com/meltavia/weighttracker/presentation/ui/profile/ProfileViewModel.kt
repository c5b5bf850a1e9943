/*
 * Hilt-provided view model that turns profile actions into navigation requests on the injected
 * NavigationManager; it holds no state of its own.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.meltavia.weighttracker.presentation.nav.MeasurementNavigation
import com.meltavia.weighttracker.presentation.nav.NavigationDirections
import com.meltavia.weighttracker.presentation.nav.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
open class ProfileViewModel @Inject constructor(
    app: Application,
    private val navigationManager: NavigationManager,
) : AndroidViewModel(app) {

    fun navigateToMeasurement(measurement: String) {
        // The measurement string is passed as-is to MeasurementNavigation to build the
        // destination.
        navigationManager.navigate(MeasurementNavigation.measurement(measurement))
    }

    fun navigateToSettings() {
        navigationManager.navigate(NavigationDirections.settings)
    }
}
