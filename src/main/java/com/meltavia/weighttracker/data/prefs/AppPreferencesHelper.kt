/*
 * Persists chart time intervals, unit choices and enabled dashboards in one private
 * SharedPreferences file. Each value is an Int id or a Boolean under a string key. The key is a
 * prefix constant, followed by the type's string for settings kept per measurement or per
 * dashboard, so each type gets its own slot. Getters fall back to a default when a key was never
 * written and map stored ids back through the types' lookup functions. Setters write with apply,
 * so the disk save is asynchronous and reports no failure.
 */
package com.meltavia.weighttracker.data.prefs

import android.content.Context
import android.content.SharedPreferences
import com.meltavia.weighttracker.data.util.DefaultSettings
import com.meltavia.weighttracker.data.util.DistanceUnit
import com.meltavia.weighttracker.data.util.LengthUnit
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.util.DashboardType
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.domain.util.TimeInterval
import javax.inject.Inject

class AppPreferencesHelper @Inject constructor(
    context: Context,
    private val defaultSettings: DefaultSettings
) {
    /**
     * The file name is this class's fully qualified name, so every key below lives in that one
     * file.
     */
    var prefs: SharedPreferences =
        context.getSharedPreferences(javaClass.name, Context.MODE_PRIVATE)

    /**
     * For a measurement string "weight" the key is "MEASUREMENT_TIME_INTERVALS/weight"; a key that
     * was never set reads as AllTIme's id.
     */
    fun getTimeInterval(measurementType: MeasurementType): TimeInterval {
        return TimeInterval.findTimeIntervalById(
            prefs.getInt(
                MEASUREMENT + measurementType.measurement,
                TimeInterval.AllTIme.id
            )
        )
    }

    fun setTimeInterval(measurementType: MeasurementType, timeInterval: TimeInterval) {
        prefs.edit().putInt(MEASUREMENT + measurementType.measurement, timeInterval.id).apply()
    }

    /**
     * Dashboard intervals use their own prefix and default to LastWeek rather than AllTIme.
     */
    fun getTimeInterval(dashboardType: DashboardType): TimeInterval {
        return TimeInterval.findTimeIntervalById(
            prefs.getInt(
                DASHBOARD_TIME_INTERVAL + dashboardType.dashboard,
                TimeInterval.LastWeek.id
            )
        )
    }

    fun setTimeInterval(dashboardType: DashboardType, timeInterval: TimeInterval) {
        prefs.edit().putInt(DASHBOARD_TIME_INTERVAL + dashboardType.dashboard, timeInterval.id)
            .apply()
    }

    /**
     * Unit getters read the stored id, fall back to an id from DefaultSettings, and map it to a
     * unit through getById.
     */
    var weightUnit: WeightUnit
        get() = WeightUnit.getById(prefs.getInt(WEIGHT_UNIT, defaultSettings.weightUnit.id))
        set(weightUnit) = prefs.edit().putInt(WEIGHT_UNIT, weightUnit.id).apply()

    var lengthUnit: LengthUnit
        get() = LengthUnit.getById(prefs.getInt(LENGTH_UNIT, defaultSettings.weightUnit.id))
        set(lengthUnit) = prefs.edit().putInt(LENGTH_UNIT, lengthUnit.id).apply()

    var distanceUnit: DistanceUnit
        get() = DistanceUnit.getById(prefs.getInt(DISTANCE_UNIT, defaultSettings.weightUnit.id))
        set(distanceUnit) = prefs.edit().putInt(DISTANCE_UNIT, distanceUnit.id).apply()

    /**
     * One global key, unlike the per-type intervals above; it defaults to AllTIme.
     */
    fun getHistoryTimeInterval(): TimeInterval {
        return TimeInterval.findTimeIntervalById(
            prefs.getInt(
                HISTORY_TIME_INTERVAL,
                TimeInterval.AllTIme.id
            )
        )
    }

    fun setHistoryTimeInterval(timeInterval: TimeInterval) {
        prefs.edit().putInt(HISTORY_TIME_INTERVAL, timeInterval.id).apply()
    }

    /**
     * The key appends dashboardType's own string form, not its dashboard field as the interval
     * keys do. Passing false stores false, which getDashboards treats the same as an absent key.
     */
    fun setDashboard(dashboardType: DashboardType, isAdded: Boolean = true) {
        prefs.edit().putBoolean(DASHBOARD + dashboardType, isAdded).apply()
    }

    /**
     * Walks getAllDashboards and keeps each type whose flag is true, so the result follows that
     * list's order, not the order of adding. On a fresh install every flag is absent, so the list
     * is empty.
     */
    fun getDashboards(): List<DashboardType> {
        val dashboards = mutableListOf<DashboardType>()
        for (dashboard in DashboardType.getAllDashboards()) {
            if (prefs.getBoolean(DASHBOARD + dashboard, false)) {
                dashboards.add(dashboard)
            }
        }
        return dashboards
    }

    /**
     * Prefixes ending in a slash are joined with a type string; the others are complete keys.
     * Renaming any of them leaves values stored under the old name unread.
     */
    companion object {
        const val MEASUREMENT = "MEASUREMENT_TIME_INTERVALS/"
        const val DASHBOARD = "DASHBOARD/"
        const val DASHBOARD_TIME_INTERVAL = "DASHBOARD_TIME_INTERVAL/"
        const val WEIGHT_UNIT = "WEIGHT_UNIT"
        const val LENGTH_UNIT = "LENGTH_UNIT"
        const val DISTANCE_UNIT = "DISTANCE_UNIT"
        const val HISTORY_TIME_INTERVAL = "HISTORY_TIME_INTERVAL"
    }
}
