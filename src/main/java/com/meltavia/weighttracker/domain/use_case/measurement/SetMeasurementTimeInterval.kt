/*
 * Saves the chosen time interval for one measurement type in the app preferences; unlike the
 * repository-backed use cases, this is a plain, non-suspending call.
 */
package com.meltavia.weighttracker.domain.use_case.measurement

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.domain.util.TimeInterval

class SetMeasurementTimeInterval(
    private val appPreferencesHelper: AppPreferencesHelper
) {
    operator fun invoke(measurementType: MeasurementType, timeInterval: TimeInterval) {
        appPreferencesHelper.setTimeInterval(
            measurementType,
            timeInterval
        )
    }
}
