/*
 * Tests the measurement use cases without UI, against an in-memory repository and real
 * preferences. The fake holds rows in a MutableStateFlow: inserts append, removals do nothing, and
 * by-type queries filter the same flow. Each use case's flow is read once with first(), and the
 * tests switch preferences to imperial midway, expecting converted values on the next read.
 */
package com.meltavia.weighttracker.measurement

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.DefaultSettings
import com.meltavia.weighttracker.data.util.LengthUnit
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.domain.repository.MeasurementRepository
import com.meltavia.weighttracker.domain.use_case.measurement.GetMeasurementHistory
import com.meltavia.weighttracker.domain.use_case.measurement.GetMeasurementsByType
import com.meltavia.weighttracker.domain.use_case.measurement.GetMeasurementsChartPoints
import com.meltavia.weighttracker.domain.use_case.measurement.InsertMeasurement
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.domain.util.MeasurementType.Arm
import com.meltavia.weighttracker.domain.util.MeasurementType.BodyFat
import com.meltavia.weighttracker.domain.util.MeasurementType.Thigh
import com.meltavia.weighttracker.domain.util.MeasurementType.Weight
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.presentation.ui.util.MeasurementUnitProvider
import com.meltavia.weighttracker.util.Date
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules the measurement jobs rest on: chart buckets, latest value per type, units in and out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeasurementRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Metric is set for each test instance, because tests switch to imperial.
     */
    private val prefs = AppPreferencesHelper(context, DefaultSettings()).apply {
        weightUnit = WeightUnit.Metric
        lengthUnit = LengthUnit.Metric
    }
    private val repo = object : MeasurementRepository {
        val rows = MutableStateFlow(listOf<Measurement>())
        override fun getAllMeasurements() = rows
        override fun getAllMeasurementsByType(measurementType: MeasurementType) =
            rows.map { list -> list.filter { it.measurementType == measurementType } }
        // Appends in call order; savingStoresMetricValues checks ids and values in that order.
        override suspend fun insertMeasurement(measurement: Measurement) { rows.value += measurement }
        override suspend fun removeMeasurement(id: Long) = Unit
        override suspend fun removeMeasurements(measurementType: String) = Unit
    }

    /**
     * Every row gets id 0, so only type, value and date tell rows apart.
     */
    private fun m(type: MeasurementType, value: Float, date: Date) = Measurement(0, type, value, date)
    // Whole days and a minute back in epoch time, so no clock change in the zone moves a value to another bucket.
    private fun ago(days: Long) = Date(Date.now().epochMillis - days * 86_400_000L - 60_000L)

    @Test
    fun chartAveragesEachBucketOfTheInterval() = runBlocking {
        val startOfToday = Date(LocalDate.now())
        // The future value and the arm value must both be left out of the weight chart.
        repo.rows.value = listOf(
            m(Weight, 80f, Date.now()),
            m(Weight, 82f, startOfToday - Date(60_000)), // yesterday, less than a day ago
            m(Weight, 84f, ago(2)),
            m(Weight, 90f, ago(10)),
            m(Weight, 100f, ago(40)),
            m(Weight, 70f, Date(LocalDateTime.now().plusDays(2))), // in the future
            m(Arm, 30f, ago(1)),
        )
        val chart = GetMeasurementsChartPoints(repo, prefs)
        suspend fun points(interval: TimeInterval) = chart(interval, Weight).first().map { it.x to it.y }

        // Today is bucket 7, yesterday 6 and two days ago 5; 82 is still placed yesterday although
        // it is less than 24 hours old.
        assertEquals(listOf(5f to 84f, 6f to 82f, 7f to 80f), points(TimeInterval.LastWeek))
        // 82 is the average of 80, 82 and 84, which share the newest bucket; 90 sits three buckets
        // earlier, and 100 at 40 days is out.
        assertEquals(listOf(27f to 90f, 30f to 82f), points(TimeInterval.LastMonth))
        assertEquals(listOf(54f to 100f, 59f to 90f, 60f to 82f), points(TimeInterval.LastTwoMonths))
        // All time uses one bucket per day back from 100000: 40 days ago gives 99960, 10 days
        // 99990.
        assertEquals(
            listOf(99960f to 100f, 99990f to 90f, 99998f to 84f, 99999f to 82f, 100000f to 80f),
            points(TimeInterval.AllTIme)
        )
        prefs.weightUnit = WeightUnit.Imperial
        // Same buckets converted at 2.2: 84×2.2 = 184.8, 82×2.2 = 180.4, 80×2.2 = 176.
        assertEquals(listOf(5f to 184.8f, 6f to 180.4f, 7f to 176f), points(TimeInterval.LastWeek))
    }

    @Test
    fun latestValuePerTypeAndHistoryInTheUsersUnits() = runBlocking {
        // Latest is chosen by date: Weight 80 (1 day) beats 70 (3 days), Thigh 50.8 beats 40.
        repo.rows.value = listOf(
            m(Weight, 80f, ago(1)), m(Weight, 70f, ago(3)),
            m(Thigh, 50.8f, ago(5)), m(Thigh, 40f, ago(9)),
            m(BodyFat, 20f, ago(2)),
        )
        val byType = GetMeasurementsByType(repo, MeasurementUnitProvider(prefs, context), prefs)
        val history = GetMeasurementHistory(repo, prefs)
        assertEquals(
            mapOf(
                MeasurementTypeUI(Weight, "kg") to 80f,
                MeasurementTypeUI(Thigh, "cm") to 50.8f,
                MeasurementTypeUI(BodyFat, "%") to 20f
            ),
            byType().first().mapValues { it.value.value }
        )
        // History comes newest first.
        assertEquals(listOf(50.8f, 40f), history(Thigh).first().map { it.value })

        prefs.weightUnit = WeightUnit.Imperial
        prefs.lengthUnit = LengthUnit.Imperial
        // 80 kg × 2.2 = 176 lbs, 50.8 cm / 2.54 = 20 in; body fat stays in percent.
        assertEquals(
            mapOf(
                MeasurementTypeUI(Weight, "lbs") to 176f,
                MeasurementTypeUI(Thigh, "in") to 20f,
                MeasurementTypeUI(BodyFat, "%") to 20f
            ),
            byType().first().mapValues { it.value.value }
        )
        // 40 / 2.54 is about 15.748, expected as 15.75.
        assertEquals(listOf(20f, 15.75f), history(Thigh).first().map { it.value })
    }

    @Test
    fun savingStoresMetricValues() = runBlocking {
        // Values are converted from the units set at call time into metric before they are stored.
        val insert = InsertMeasurement(repo, prefs)
        prefs.weightUnit = WeightUnit.Imperial
        prefs.lengthUnit = LengthUnit.Imperial
        // 22 lbs / 2.2 = 10 kg, and 10 in × 2.54 = 25.4 cm for both Thigh and Arm; the given id 7
        // is kept and null becomes 0.
        insert(null, Weight, 22f, ago(0))
        insert(7L, Thigh, 10f, ago(0))
        insert(null, Arm, 10f, ago(0))
        insert(null, BodyFat, 20f, ago(0))
        prefs.weightUnit = WeightUnit.Metric
        insert(null, Weight, 80f, ago(0))

        val stored = repo.rows.value
        assertEquals(listOf(0L, 7L, 0L, 0L, 0L), stored.map { it.id })
        // Rounded to two decimals so float error from the conversion does not fail the comparison.
        assertEquals(listOf(10f, 25.4f, 25.4f, 20f, 80f), stored.map { it.value }.map { Math.round(it * 100) / 100f })
    }
}
