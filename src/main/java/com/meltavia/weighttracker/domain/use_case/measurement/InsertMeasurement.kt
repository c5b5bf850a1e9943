package com.meltavia.weighttracker.domain.use_case.measurement

import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.LengthUnit
import com.meltavia.weighttracker.data.util.MeasurementUnitsConverter
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.repository.MeasurementRepository
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.util.Date

class InsertMeasurement(
	private val measurementsRepository: MeasurementRepository,
	private val appPreferencesHelper: AppPreferencesHelper
) {
	/**
	 * A null id is stored as 0, which the repository receives as the measurement id for a new row.
	 */
	suspend operator fun invoke(_id: Long?, type: MeasurementType, value: Float, date: Date) {
		val id = _id ?: 0L
		// ===== Workaround to save measurements in metric units =====
		// We always calculate the measurements in units customized by user.
		// However, when save them into DB we always want to save them with the same measurement unit.
		// Therefore we need to change the measurement to x unit, when are calculations are done in y unit.
		var outputValue = value.toDouble()
		when (type) {
			MeasurementType.Weight -> {
				val selectedUnitType = appPreferencesHelper.weightUnit
				val targetUnitType = WeightUnit.Metric
				outputValue = MeasurementUnitsConverter.convertTo(
					outputValue,
					selectedUnitType,
					targetUnitType
				)
			}
			// Body lengths share the length unit preference, while weight uses the weight unit;
			// every other type is stored exactly as entered.
			MeasurementType.Arm,
			MeasurementType.Waist,
			MeasurementType.Chest,
			MeasurementType.Thigh -> {
				val selectedUnitType = appPreferencesHelper.lengthUnit
				val targetUnitType = LengthUnit.Metric
				outputValue = MeasurementUnitsConverter.convertTo(
					outputValue,
					selectedUnitType,
					targetUnitType
				)
			}
			else -> Unit
		}

		// The value goes through Double for conversion and back to Float, so stored values keep
		// only Float precision.
		measurementsRepository.insertMeasurement(
			Measurement(
				id = id,
				measurementType = type,
				value = outputValue.toFloat(),
				date = date
			)
		)
	}
}
