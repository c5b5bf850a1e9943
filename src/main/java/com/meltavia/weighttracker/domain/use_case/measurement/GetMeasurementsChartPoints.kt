/*
 * Turns stored measurements into chart points, one per time-interval bucket, whose y is the
 * average of one measurement type in the user's units. invoke converts units, filters by type and
 * sorts by date, then getMeasurementValuesForTimeInterval buckets each measurement through
 * getMeasurementTimeIntervalNumber and averages each bucket. Each repository emission recomputes
 * the whole list.
 */
package com.meltavia.weighttracker.domain.use_case.measurement

import com.github.mikephil.charting.data.Entry
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.repository.MeasurementRepository
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.util.Date
import com.meltavia.weighttracker.util.Extensions.convertToUserMeasurementSystem
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetMeasurementsChartPoints(
    private val measurementRepository: MeasurementRepository,
    private val appPreferencesHelper: AppPreferencesHelper
) {

    /**
     * The x of each Entry is the bucket number, so the newest bucket has the largest x; the final
     * sort orders points left to right.
     */
    operator fun invoke(timeInterval: TimeInterval, measurementType: MeasurementType): Flow<List<Entry>> {
        return measurementRepository.getAllMeasurements()
            .convertToUserMeasurementSystem(
                appPreferencesHelper.lengthUnit, appPreferencesHelper.weightUnit
            )
            .map { measurements ->
                measurements.filter { it.measurementType == measurementType }.sortedBy { it.date.epochMillis }
            }
            .getMeasurementValuesForTimeInterval(timeInterval)
            .map { entries ->
                entries.entries.map { entry ->
                    Entry(
                        entry.key.toFloat(),
                        entry.value.toFloat()
                    )
                }.sortedBy { it.x }
            }
    }

    // measurements in the future or outside of the time interval get -1
    private fun Measurement.getMeasurementTimeIntervalNumber(
        timeInterval: TimeInterval
    ): Int {

        val daysDifference = (Date(LocalDateTime.now()) - date).let { difference ->
            if (difference.epochMillis < 0L) return -1

            // Example: measured yesterday at 23:00 and now is 08:00, so 9 hours passed and days is
            // 0, but the date strings differ, so the result is 1.
            difference.epochMillis.getDaysDifference().let { days ->
                // a measurement from the previous calendar day counts as one day ago even if less than a full day passed
                if ((Date(LocalDateTime.now()) - Date(days * (TimeUnit.DAYS.toSeconds(1) * 1000))).toDateString() == date.toDateString() || days != 0) days else days + 1
            }
        }

        // Buckets count down from timeInterval.days: with days 30 and daysInInterval 7, a
        // measurement 10 days old gets 30 - 10/7 = 29, and one from today gets 30.
        return if (daysDifference in 0..timeInterval.days) {
            timeInterval.days - (daysDifference / timeInterval.daysInInterval)
        } else {
            -1
        }
    }

    /**
     * Integer division truncates, so only whole 24-hour periods count.
     */
    private fun Long.getDaysDifference(): Int {
        return (this / (TimeUnit.DAYS.toSeconds(1) * 1000)).toInt()
    }

    /**
     * Keys of -1 (future or too old) are dropped before averaging; every remaining group holds at
     * least one measurement, so average never sees an empty list.
     */
    private fun Flow<List<Measurement>>.getMeasurementValuesForTimeInterval(timeInterval: TimeInterval) =
        map { measurements ->
            measurements.groupBy {
                // group all measurements based on number of time interval
                it.getMeasurementTimeIntervalNumber(timeInterval)
            }.filter { it.key != -1 } // filter out wrong values
        }.map { timeIntervalNumberMeasurementsMap ->
            timeIntervalNumberMeasurementsMap.mapValues { it.value.map { it.value }.average() }
        }
}
