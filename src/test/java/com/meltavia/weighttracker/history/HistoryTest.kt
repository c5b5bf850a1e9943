/*
 * Drives the History screen end to end: it seeds two workouts into the app's own repository, opens
 * History and checks their order, the totals and best sets, the interval filter and removal behind
 * a confirm dialog. Units are set to metric first, so the expected texts read in km and kg. The
 * repository is read out of HistoryViewModel by reflection, so the seeded rows land in the same
 * database the screen reads. After the delete, the database file is opened read-only to count the
 * rows that are left.
 */
package com.meltavia.weighttracker.history

import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.lifecycle.ViewModelProvider
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.data.db.entry.ExerciseHistoryEntry
import com.meltavia.weighttracker.data.db.entry.WorkoutEntry
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.data.util.DefaultSettings
import com.meltavia.weighttracker.data.util.DistanceUnit
import com.meltavia.weighttracker.data.util.WeightUnit
import com.meltavia.weighttracker.domain.repository.WorkoutRepository
import com.meltavia.weighttracker.presentation.main.MainActivity
import com.meltavia.weighttracker.presentation.ui.history.HistoryViewModel
import com.meltavia.weighttracker.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 12: History lists saved workouts newest first with their totals and best sets, filters them
 * by the chosen (kept) interval, and removes one only after confirming.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "h1200dp")
class HistoryTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * One day in milliseconds, used to date the old workout 120 days back.
     */
    private val day = 86_400_000L

    /**
     * Exact-text match over the merged tree, checked once with no waiting.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Polls for up to 5 s until the text's presence equals `shown`; waitUntil throws if time runs
     * out.
     */
    private fun waitShown(text: String, shown: Boolean = true) = compose.waitUntil(5_000) { shown(text) == shown }

    @Test
    fun history() {
        // Must run before seeding and before History opens, since every expected distance and
        // weight text assumes metric.
        AppPreferencesHelper(compose.activity, DefaultSettings()).apply {
            weightUnit = WeightUnit.Metric
            distanceUnit = DistanceUnit.Metric
        }
        // The app's own repository (a singleton of the Hilt graph), reached through a view model.
        val vm = ViewModelProvider(compose.activity)[HistoryViewModel::class.java]
        // Relies on HistoryViewModel keeping a field named exactly "repository"; renaming it makes
        // getDeclaredField throw.
        val repo = HistoryViewModel::class.java.getDeclaredField("repository")
            .apply { isAccessible = true }.get(vm) as WorkoutRepository
        // Taken once, so the seeded dates and the expected date strings agree.
        val now = System.currentTimeMillis()
        runBlocking {
            // The returned id links the exercise rows to their workout.
            val old = repo.insertWorkout(WorkoutEntry(date = Date(now - 120 * day), note = "Old plank"))
            repo.insertExercise(ExerciseHistoryEntry(workoutId = old, exerciseId = 8, time = 2.0, calories = 5.0))
            val today = repo.insertWorkout(WorkoutEntry(date = Date(now), note = "Morning lift"))
            // With the next set, weight total 5×60 + 3×80 = 540 kg and best set "80 kg x 3";
            // calories 10+12+300 = 322 kcal.
            repo.insertExercise(ExerciseHistoryEntry(workoutId = today, exerciseId = 1, reps = 5, weighting = 60.0, calories = 10.0))
            repo.insertExercise(ExerciseHistoryEntry(workoutId = today, exerciseId = 1, setNum = 1, reps = 3, weighting = 80.0, calories = 12.0))
            // Expected to show as "1 x Running" with "5 km | 30 min", which gives the workout's 30
            // min and 5 km.
            repo.insertExercise(ExerciseHistoryEntry(workoutId = today, exerciseId = 5, value = 5.0, time = 30.0, calories = 300.0))
        }

        compose.onNodeWithText("History").performClick()
        waitShown("Old plank")
        // A smaller top means higher on screen, so newest first means Morning lift's top is lower.
        val top = { text: String -> compose.onNodeWithText(text).getUnclippedBoundsInRoot().top }
        assertTrue("newest first", top("Morning lift") < top("Old plank"))
        // Each text must match some node exactly; the old workout yields 2 min, 0 km, 5 kcal and 0
        // kg.
        for (text in listOf(
            Date(now).toDateString(), Date(now - 120 * day).toDateString(),
            "30 min", "5 km", "322 kcal", "540 kg", "2 x Bench press", "80 kg x 3", "1 x Running", "5 km | 30 min",
            "2 min", "0 km", "5 kcal", "0 kg", "1 x Plank"
        )) compose.onAllNodesWithText(text).fetchSemanticsNodes().let { assertTrue(text, it.isNotEmpty()) }

        // The header's interval icon is the first clickable icon without a description.
        val icons = { compose.onAllNodes(hasContentDescription("") and hasClickAction()) }
        icons()[0].performClick()
        compose.onNodeWithText("Last week", substring = true).performClick()
        // Old plank is 120 days back, so it leaves the list while today's workout stays.
        waitShown("Old plank", false)
        assertTrue(shown("Morning lift"))
        // The choice is kept: leaving History and coming back still shows last week only.
        compose.onNodeWithText("Profile").performClick()
        // Waiting for History's content to go first makes the next wait see the reopened screen,
        // not the old one.
        waitShown("Morning lift", false)
        compose.onNodeWithText("History").performClick()
        waitShown("Morning lift")
        assertTrue(!shown("Old plank"))

        // Cancel keeps the workout; confirming removes it with its sets.
        icons()[1].performClick()
        // The dialog quotes the workout's note.
        compose.onNodeWithText("Remove the workout \"Morning lift\"?").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        compose.waitForIdle()
        assertTrue(shown("Morning lift") && !shown("Cancel"))
        // With only Morning lift listed, the second unlabelled clickable icon is taken as its
        // remove action.
        icons()[1].performClick()
        compose.onNodeWithText("OK").performClick()
        // The filtered list is empty even though Old plank still exists in the database.
        waitShown("No workouts yet")
        assertTrue(!shown("Morning lift"))
        SQLiteDatabase.openDatabase(compose.activity.getDatabasePath("ApplicationBD").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            val count = { table: String -> db.rawQuery("select count(*) from $table", null).use { it.moveToFirst(); it.getInt(0) } }
            // Only Old plank and its single exercise remain; Morning lift's three exercise rows
            // went with it.
            assertEquals(1, count("workout_entry"))
            assertEquals(1, count("exercise_history_entry"))
        }
    }
}
