/*
 * Enumerates the dashboards, each with a lookup name and string resource ids for its short and
 * full descriptions, and resolves a dashboard from that name or lists them all.
 */
package com.meltavia.weighttracker.domain.util

import androidx.annotation.StringRes
import com.meltavia.weighttracker.R

enum class DashboardType(
    val dashboard: String,
    @StringRes val dashboardDescription: Int,
    @StringRes val dashboardFullDescription: Int
) {
    /**
     * None answers to the name "Any" and carries -1 in place of both string resource ids.
     */
    None("Any", -1, -1),
    Workouts(
        "Workouts",
        R.string.workouts_measurement_description,
        R.string.workouts_full_description
    ),
    Exercises(
        "Exercises",
        R.string.exercises_measurement_description,
        R.string.exercises_full_description
    ),
    Sets(
        "Sets",
        R.string.sets_measurement_description,
        R.string.sets_full_description
    ),
    Calories(
        "Calories",
        R.string.calories_measurement_description,
        R.string.calories_full_description
    );

    companion object {
        /**
         * Matching on dashboard is exact and case-sensitive, so "Sets" gives Sets but "sets" finds
         * nothing; the !! then throws, and the catch rethrows that as
         * EnumConstantNotPresentException with the given name.
         */
        fun getDashboardType(dashboardName: String): DashboardType {
            return try {
                var dashboardType: DashboardType? = null
                for (item in DashboardType.values()) {
                    if (item.dashboard == dashboardName) {
                        dashboardType = item
                        break
                    }
                }
                dashboardType!!
            } catch (e: Exception) {
                throw EnumConstantNotPresentException(DashboardType::class.java, dashboardName)
            }
        }

        /**
         * Declaration order, None included.
         */
        fun getAllDashboards(): List<DashboardType> = DashboardType.values().toList()
    }
}
