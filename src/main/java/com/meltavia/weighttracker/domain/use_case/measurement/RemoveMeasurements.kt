/*
 * Deletes stored measurements through the repository, either a single row by its id or all rows of
 * one measurement type.
 */
package com.meltavia.weighttracker.domain.use_case.measurement

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.domain.repository.MeasurementRepository
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.domain.util.TimeInterval

class RemoveMeasurements(
	private val measurementsRepository: MeasurementRepository,
    private val appPreferencesHelper: AppPreferencesHelper
) {
	/**
	 * Removes the rows dated at these epoch millis and leaves the stored time interval untouched.
	 */
	suspend operator fun invoke(id: Long) {
		measurementsRepository.removeMeasurement(id)
	}

	suspend operator fun invoke(measurementType: MeasurementType) {
		// Rows are chosen by the type's measurement string, e.g. "Weight"; after deleting them,
		// that type's saved time interval is reset to AllTIme.
		measurementsRepository.removeMeasurements(measurementType.measurement)
        appPreferencesHelper.setTimeInterval(
            measurementType,
            TimeInterval.AllTIme
        )
	}
}
