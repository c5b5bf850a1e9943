/*
 * Exposes the saved time-interval preference for a given measurement type as a callable use case,
 * doing nothing beyond that preference lookup.
 */
package com.meltavia.weighttracker.domain.use_case.measurement

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.domain.util.TimeInterval

class GetMeasurementTimeInterval(
    private val appPreferencesHelper: AppPreferencesHelper
) {
    operator fun invoke(measurementType: MeasurementType): TimeInterval {
        return appPreferencesHelper.getTimeInterval(measurementType)
    }
}
