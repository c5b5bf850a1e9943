/*
 * Room stores each MeasurementType as its measurement string and restores it through
 * MeasurementType.getMeasurementType; unlike the exercise converter, the read side is non-null.
 */
package com.meltavia.weighttracker.data.db.util

import androidx.room.TypeConverter
import com.meltavia.weighttracker.domain.util.MeasurementType

class MeasurementTypeConverter {
    @TypeConverter
    fun fromMeasurementType(measurementType: MeasurementType): String? {
        return measurementType.measurement
    }

    @TypeConverter
    fun toMeasurementType(type: String): MeasurementType {
        return MeasurementType.getMeasurementType(type)
    }
}
