package com.meltavia.weighttracker.util

import android.content.Context
import com.meltavia.weighttracker.data.util.LengthUnit
import com.meltavia.weighttracker.data.util.MeasurementUnitsConverter
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.util.MeasurementType
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object Extensions {
    fun Double.round(): Double {
        // Rounds to two decimal places, e.g. 72.456 becomes 7245.6, then 7246, then 72.46.
        return (this * 100).roundToInt() / 100.0
    }

    fun Double.toIntString(): String {
        return if (this % 1 == 0.0) this.toInt().toString() else this.toString()
    }

    fun String.toIntString(): String {
        return if (this.toDouble() % 1 == 0.0) {
            // For "12.0" this keeps "12". The whole-number check comes first, so "12.5" is
            // returned as is.
            this.split(".")[0].toInt().toString()
        } else this
    }

    // Normalizes numeric input text: drops a trailing ".0" from whole numbers and keeps
    // a number being typed in a form that can still take a fractional part.
    fun String.toIntOrDoubleString(): String {
        if (this == "0.0")
            return ""
        if (this == ".")
            return ""
        var text = this
        if (text.isEmpty()) {
            return text
        }
        // Throws NumberFormatException if the text is not a number, so callers must pass numeric
        // input.
        if (text.toDouble() % 1 == 0.0) {
            if (text.split(".").size == 1) {
                text = text.toInt().toString()
            }
            else{
                if (text.split(".").size == 2 && text.split(".")[1] == "0") {
                    text = text.split(".")[0].toInt().toString()
                }else{
                    // Reached only with no dot or two or more dots, since the one-dot cases are
                    // handled above. For example "5." stays "5." so the user can keep typing a
                    // fraction.
                    if (text.split(".").size != 2) {
                        text += "."
                    }
                }
            }
        }
        return text
    }

    fun Context.getStringResourceByName(stringName: String): String {
        // If no string resource has this name, getIdentifier returns 0 and getString throws.
        val resId: Int = this.resources.getIdentifier(stringName, "string", packageName)
        return this.getString(resId)

    }

    /**
     * Stored values are treated as metric (kilograms and metric lengths) and converted to the
     * user's units. Types other than Weight, Arm, Waist, Chest and Thigh pass through unchanged, and
     * every value is rounded to two decimals.
     */
    fun Flow<List<Measurement>>.convertToUserMeasurementSystem(lengthUnit: LengthUnit, weightUnit: WeightUnit): Flow<List<Measurement>> = map {
        it.map { measurement ->
            var value = measurement.value.toDouble()
            if (measurement.measurementType == MeasurementType.Weight)
                value = MeasurementUnitsConverter.convertTo(value, WeightUnit.Metric, weightUnit)
            else if (measurement.measurementType == MeasurementType.Arm || measurement.measurementType == MeasurementType.Waist || measurement.measurementType == MeasurementType.Chest || measurement.measurementType == MeasurementType.Thigh)
                value = MeasurementUnitsConverter.convertTo(value, LengthUnit.Metric, lengthUnit)
            Measurement(
                id = measurement.id,
                measurementType = measurement.measurementType,
                value = value.round().toFloat(),
                date = measurement.date
            )
        }
    }


}
