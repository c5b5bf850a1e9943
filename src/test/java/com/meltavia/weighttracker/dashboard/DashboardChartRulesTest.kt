/*
 * These Robolectric tests call DashboardViewModel directly, with no UI. One test checks how a date
 * maps to a point number inside a time interval; the other checks how showGraph fills the gaps
 * between points with zeros. The view model is built by hand with real preferences and a real
 * measurement use case, while both repositories are proxies that return null for every call. Only
 * code paths that never use a repository can be tested this way.
 */
package com.meltavia.weighttracker.dashboard

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.github.mikephil.charting.data.Entry
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.DefaultSettings
import com.meltavia.weighttracker.di.AppModule
import com.meltavia.weighttracker.domain.repository.MeasurementRepository
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import com.meltavia.weighttracker.domain.util.DashboardType
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.presentation.nav.NavigationManager
import com.meltavia.weighttracker.presentation.ui.profile.DashboardViewModel
import com.meltavia.weighttracker.util.Date
import java.lang.reflect.Proxy
import java.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** DashboardViewModel's chart rules: numbering of intervals and the zero points between points. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DashboardChartRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * These preferences run on the Robolectric application with DefaultSettings.
     */
    private val prefs = AppPreferencesHelper(app, DefaultSettings())

    /**
     * Builds a dynamic proxy for the interface whose every method returns null.
     */
    private fun <T> unused(type: Class<T>) =
        type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null })

    private val vm = DashboardViewModel(
        app, AppModule().provideMeasurementUseCase(app, unused(MeasurementRepository::class.java), prefs),
        NavigationManager(), prefs, unused(WorkoutRepository::class.java)
    )

    /** Runs the snapshot-apply task that showGraph's state writes post, which later Compose tests would wait on. */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun intervalNumberGrowsTowardTodayAndIsMinusOneOutside() {
        val day = 86_400_000L
        val hour = 3_600_000L
        val now = System.currentTimeMillis()
        fun number(millis: Long, interval: TimeInterval) = vm.getMeasurementTimeIntervalNumber(Date(millis), interval)
        // A date after now falls outside the interval, so it gives -1.
        assertEquals(-1, number(now + day, TimeInterval.LastWeek))
        // Today is LastWeek's highest number, 7, so the week spans numbers 0 to 7.
        assertEquals(7, number(now, TimeInterval.LastWeek))
        // Less than a day ago but on yesterday's date counts as one day back.
        assertEquals(6, number(Date(LocalDate.now()).epochMillis - 1, TimeInterval.LastWeek))
        // Two days back gives 7 - 2 = 5.
        assertEquals(5, number(now - 2 * day - hour, TimeInterval.LastWeek))
        // Seven days back is still inside the interval as number 0; eight days back falls outside
        // and gives -1.
        assertEquals(0, number(now - 7 * day - hour, TimeInterval.LastWeek))
        assertEquals(-1, number(now - 8 * day - hour, TimeInterval.LastWeek))
        // LastMonth runs from 20, as the showGraph test below shows, up to 30 for today. A
        // ten-day-old date therefore maps to 27, not 20, so the steps here are not single days.
        assertEquals(27, number(now - 10 * day - hour, TimeInterval.LastMonth))
        assertEquals(362, number(now - 100 * day - hour, TimeInterval.LastYear))
        // The WorkoutWithExercises overload uses the workout's date, so it gives the same 27 as
        // the Date overload for that date.
        val workout = WorkoutWithExercises(WorkoutEntry(date = Date(now - 10 * day - hour)))
        assertEquals(27, vm.getMeasurementTimeIntervalNumber(workout, TimeInterval.LastMonth))
    }

    @Test
    fun zeroPointsFillFromTheIntervalsFirstNumberOrTheSmallestPoint() {
        // getValue throws if showGraph never stored this type. Entries become (x, y) pairs so that
        // plain equality can be used.
        fun shown(type: DashboardType) = vm.dashboardValues.value.getValue(type).map { it.x to it.y }
        // The points are given in the order 30 then 27 and come back sorted by x. Filling runs
        // from LastMonth's first number, 20, up to the largest point, 30, so the 11 x values 20 to
        // 30 all appear, and each missing x gets y = 0.
        vm.showGraph(listOf(Entry(30f, 3f), Entry(27f, 1f)), TimeInterval.LastMonth, DashboardType.Workouts)
        assertEquals((20..30).map { it.toFloat() to if (it == 27) 1f else if (it == 30) 3f else 0f }, shown(DashboardType.Workouts))
        // AllTIme has no first number in use here, so filling starts at the smallest point, 99993,
        // and only the gap at 99994 is added.
        vm.showGraph(listOf(Entry(99995f, 2f), Entry(99993f, 1f)), TimeInterval.AllTIme, DashboardType.Calories)
        assertEquals(listOf(99993f to 1f, 99994f to 0f, 99995f to 2f), shown(DashboardType.Calories))
        // An empty list stays empty even for LastWeek; no row of zeros from 0 to 7 is created.
        vm.showGraph(emptyList(), TimeInterval.LastWeek, DashboardType.Sets)
        assertEquals(emptyList<Pair<Float, Float>>(), shown(DashboardType.Sets))
    }
}
