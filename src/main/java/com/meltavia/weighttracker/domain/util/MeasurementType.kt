/*
 * Enumerates the tracked measurement kinds, each with a name string that RemoveMeasurements hands
 * to the repository and string resource ids for short and full descriptions, and resolves a kind
 * from that name or lists all kinds.
 */
package com.meltavia.weighttracker.domain.util

import androidx.annotation.StringRes
import com.meltavia.weighttracker.R

enum class MeasurementType(
    val measurement: String,
    @StringRes val measurementDescription: Int,
    @StringRes val measurementFullDescription: Int
) {
    /**
     * None answers to the name "Any" and holds -1 instead of both description resource ids.
     */
    None("Any", -1, -1),
    Weight(
        "Weight",
        R.string.weight_measurement_description,
        R.string.weight_measurement_full_description
    ),
    CaloricIntake(
        "CaloricIntake",
        R.string.weight_caloric_intake_description,
        R.string.weight_caloric_intake_full_description
    ),
    CaloricBurned(
        "CaloricBurned",
        R.string.weight_caloric_burned_description,
        R.string.weight_caloric_burned_full_description
    ),
    BodyFat(
        "BodyFat",
        R.string.weight_body_fat_description,
        R.string.weight_body_fat_full_description
    ),
    Waist(
        "Waist",
        R.string.waist_description,
        R.string.waist_full_description
    ),
    Chest(
        "Chest",
        R.string.chest_description,
        R.string.chest_full_description
    ),
    Arm(
        "Arm",
        R.string.arm_description,
        R.string.arm_full_description
    ),
    Thigh(
        "Thigh",
        R.string.thigh,
        R.string.thigh_description
    );

    companion object {
        /**
         * Matching on measurement is exact and case-sensitive, e.g. "BodyFat" gives BodyFat but
         * "bodyfat" does not; a miss makes the !! throw, and the catch turns that into
         * EnumConstantNotPresentException naming the input.
         */
        fun getMeasurementType(measurementName: String): MeasurementType {
            return try {
                var measurementType: MeasurementType? = null
                for (item in MeasurementType.values()) {
                    if (item.measurement == measurementName) {
                        measurementType = item
                        break
                    }
                }
                measurementType!!
            } catch (e: Exception) {
                throw EnumConstantNotPresentException(MeasurementType::class.java, measurementName)
            }
        }

        /**
         * Returns all nine constants in declaration order, None included.
         */
        fun getAllMeasurements(): List<MeasurementType> = MeasurementType.values().toList()
    }
}
