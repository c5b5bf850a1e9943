/*
 * Adds two arm values and two weight values, dated 20 days ago and today, then limits the weight
 * chart to the last week and checks that the choice stays with weight only. Chart values are read
 * from the LineChart through chartPoints, polled for up to 10 s.
 */
package com.meltavia.weighttracker.measurement

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 7: the interval dialog changes the chart, and the choice is kept per type when the screen reopens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "en-rGB")
class ChartTimeIntervalTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun intervalChangesTheChartAndIsKeptPerType() = with(compose) {
        val weight = str(R.string.weight_measurement_description)
        val arm = str(R.string.arm_description)
        // 20 days back lies outside the last week but inside all time, so the filter visibly drops
        // it.
        addFromProfile(R.string.arm_description, "30", 20)
        addOnScreen("31", 0)
        topBarIcon(0)
        addFromProfile(R.string.weight_measurement_description, "80", 20)
        addOnScreen("82", 0)
        // After the second add the weight screen is open, with both points in date order.
        waitUntil(10_000) { chartPoints().map { it.second } == listOf(80f, 82f) }

        topBarIcon(1)
        tap(hasText(str(R.string.LastWeek), substring = true) and inDialog)
        await(hasText(str(R.string.select_time_interval)), present = false)
        // Only today's 82 is within the last week.
        waitUntil(10_000) { chartPoints().map { it.second } == listOf(82f) }

        // Reopened, the weight chart still uses the last week; the arm chart keeps all time.
        topBarIcon(0)
        tap(row(arm, "31"))
        // The arm chart was never filtered, so both values remain.
        waitUntil(10_000) { chartPoints().map { it.second } == listOf(30f, 31f) }
        topBarIcon(0)
        tap(row(weight, "82"))
        waitUntil(10_000) { chartPoints().map { it.second } == listOf(82f) }
    }
}
