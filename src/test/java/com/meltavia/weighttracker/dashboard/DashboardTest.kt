/*
 * This Robolectric end-to-end test runs on the real MainActivity, adds dashboards through
 * Profile's dialog and compares each chart's points with expected values. The charts are
 * MPAndroidChart LineChart views; the test finds them by walking the window's view tree and pairs
 * them with the on-screen titles by vertical position. Workouts are inserted straight into the
 * repository that the activity's DashboardViewModel reads. The tall h2000dp qualifier gives room
 * for all four dashboards, because charts() requires every shown title to have a shown chart.
 */
package com.meltavia.weighttracker.dashboard

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.github.mikephil.charting.charts.LineChart
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.data.db.entry.ExerciseHistoryEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import com.meltavia.weighttracker.presentation.main.MainActivity
import com.meltavia.weighttracker.presentation.ui.profile.DashboardViewModel
import com.meltavia.weighttracker.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 8: dashboards added from Profile's dialog chart the saved workouts; one dashboard's interval
 * changes only its chart and is kept; a removed dashboard is offered again, none is listed twice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "h2000dp")
class DashboardTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Maps each short title shown on Profile to the longer label shown in the add dialog, so
     * shown(full) tells whether the dialog offers that dashboard.
     */
    private val titles = mapOf(
        "Workouts" to "Number of workouts", "Exercises" to "Number of exercises done",
        "Sets" to "Number of sets done", "Calories" to "Calories burned in workouts"
    )

    /**
     * Unlike assertExists this check never throws, so it works inside waitUntil conditions and
     * equality checks.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * onNodeWithText needs exactly one match, so while this runs a short title must not appear
     * twice on screen. Sorting by the top of each title's bounds gives the same top-to-bottom
     * order as the chart views.
     */
    private fun shownTitles() = titles.keys.filter { shown(it) }
        .sortedBy { compose.onNodeWithText(it).getUnclippedBoundsInRoot().top }

    /** Each shown dashboard's title with its chart's points, null without data (matched top to bottom). */
    private fun charts(): Map<String, List<Pair<Float, Float>>?> {
        val views = mutableListOf<LineChart>()
        fun walk(v: View) {
            // Only charts that are shown are collected, so a hidden chart cannot shift the pairing
            // with titles.
            if (v is LineChart && v.isShown) views += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(compose.activity.window.decorView)
        // getLocationInWindow fills the two-element array with x and y, and index 1 is y, so this
        // sorts the charts top to bottom.
        views.sortBy { IntArray(2).also(it::getLocationInWindow)[1] }
        val shown = shownTitles()
        // The counts must match before zipping, because zip would silently drop entries that have
        // no partner.
        assertEquals(shown.size, views.size)
        // Each chart's first data set becomes (x, y) pairs; if the chart has no data the value is
        // null, and the chart shows its no-data text.
        return shown.zip(views) { t, c -> t to c.data?.dataSets?.get(0)?.entries?.map { it.x to it.y } }.toMap()
    }

    private fun awaitCharts(expected: Map<String, List<Pair<Float, Float>>?>) {
        // Waits up to 5000 ms and swallows both the exceptions charts() may throw mid-layout and
        // the timeout, so that the final assertEquals reports the real difference.
        runCatching { compose.waitUntil(5_000) { runCatching { charts() == expected }.getOrDefault(false) } }
        assertEquals(expected, charts())
    }

    /**
     * For example, points(0..7, 5 to 2, 7 to 1) gives (0,0) through (4,0), then (5,2), (6,0) and
     * (7,1) as floats: every x in the range gets y = 0 unless it is listed.
     */
    private fun points(range: IntRange, vararg values: Pair<Int, Int>) =
        range.map { it.toFloat() to (values.toMap()[it] ?: 0).toFloat() }

    /** Opens the dialog, checks it offers exactly the dashboards not shown, and adds one. */
    private fun add(title: String) {
        // The titles are taken before the dialog opens, so that the dialog's own texts are not
        // counted as dashboards on Profile.
        val onProfile = shownTitles()
        compose.onNodeWithText("Add widget").performClick()
        // Each dialog label must be shown exactly when its dashboard is not on Profile; the first
        // argument names the dashboard if the check fails.
        titles.forEach { (t, full) -> assertEquals(t, t !in onProfile, shown(full)) }
        compose.onNodeWithText(title).performClick()
        // The step is done once the dialog's long label is gone and the short title is on Profile.
        compose.waitUntil(5_000) { !shown(titles.getValue(title)) && shown(title) }
    }

    private fun clickIcon(description: String, title: String) {
        // This relies on each shown dashboard having exactly one icon with this description,
        // ordered top to bottom like shownTitles.
        val index = shownTitles().indexOf(title)
        compose.onAllNodesWithContentDescription(description)[index].performClick()
    }

    @Test
    fun dashboards() {
        // Reads the activity's ViewModelStore, which gives the same instance the screen uses.
        val vm = ViewModelProvider(compose.activity)[DashboardViewModel::class.java]
        // Reflection reads the private field repository, so the inserts below reach the data the
        // view model charts.
        val repo = DashboardViewModel::class.java.getDeclaredField("repository")
            .apply { isAccessible = true }.get(vm) as WorkoutRepository
        // Without workouts a dashboard's chart gets no data, so it shows its no-data text.
        add("Workouts")
        awaitCharts(mapOf("Workouts" to null))
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        // Two days and one hour back.
        val twoDays = now - 2 * day - 3_600_000L
        runBlocking {
            fun set(w: Long, exercise: Long, calories: Double) = ExerciseHistoryEntry(workoutId = w, exerciseId = exercise, reps = 5, calories = calories)
            val w1 = repo.insertWorkout(WorkoutEntry(date = Date(now), note = "today"))
            listOf(set(w1, 1, 10.0), set(w1, 1, 12.0), set(w1, 5, 300.0)).forEach { repo.insertExercise(it) }
            val w2 = repo.insertWorkout(WorkoutEntry(date = Date(twoDays), note = "two days ago"))
            listOf(set(w2, 2, 5.0), set(w2, 8, 6.0)).forEach { repo.insertExercise(it) }
            val w3 = repo.insertWorkout(WorkoutEntry(date = Date(twoDays), note = "also two days ago"))
            listOf(set(w3, 2, 6.0), set(w3, 2, 4.0)).forEach { repo.insertExercise(it) }
            val w4 = repo.insertWorkout(WorkoutEntry(date = Date(now - 10 * day - 3_600_000L), note = "ten days ago"))
            repo.insertExercise(set(w4, 4, 8.0))
        }

        // Workouts is already shown, so only the other three are added, and each add() checks that
        // the dialog no longer offers the ones already present.
        titles.keys.minus("Workouts").forEach { add(it) }
        // Last week (the default): interval 7 is today, 5 is two days ago; the ten-day-old workout is out.
        val workoutsLastMonth = "Workouts" to points(20..30, 27 to 1, 30 to 3)
        // Today, w1 has sets for exercises 1, 1 and 5, which gives 2 exercises, 3 sets and 10 + 12
        // + 300 = 322 kcal. Two days ago there are 2 workouts (w2, w3), with exercises counted per
        // workout (2 + 1 = 3), 4 sets and 5 + 6 + 6 + 4 = 21 kcal.
        val lastWeek = mapOf(
            "Workouts" to points(0..7, 5 to 2, 7 to 1),
            "Exercises" to points(0..7, 5 to 3, 7 to 2),
            "Sets" to points(0..7, 5 to 4, 7 to 3),
            "Calories" to points(0..7, 5 to 21, 7 to 322)
        )
        awaitCharts(lastWeek)

        clickIcon("Select time interval", "Workouts")
        // With substring = true, any node whose text contains Last month matches.
        compose.onNodeWithText("Last month", substring = true).performClick()
        awaitCharts(lastWeek + workoutsLastMonth)

        clickIcon("Delete", "Sets")
        // Removing Sets drops only its chart; Workouts keeps the last-month interval.
        awaitCharts(lastWeek - "Sets" + workoutsLastMonth)
        add("Sets")
        // Re-added, Sets shows the default last-week points again.
        awaitCharts(lastWeek + workoutsLastMonth)
    }
}
