/*
 * Drives MainActivity from launch, through the Workout tab, to check how finishing a workout
 * behaves. First it finishes an empty workout and expects only a message and no stored row. Then
 * it builds a named, back-dated workout with Bench press, Running and a newly created exercise,
 * finishes it and reads the rows back from the app's SQLite file. It then checks the History
 * screen's totals, and goes back to check that the editor was reset. WorkoutUi wraps the compose
 * rule for this package's tests. Screen fields are found by index, so each added exercise or set
 * shifts the indices of the fields after it.
 */
package com.meltavia.weighttracker.workout

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.data.prefs.AppPreferencesHelper
import com.meltavia.weighttracker.presentation.main.MainActivity
import com.meltavia.weighttracker.util.Date
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 11: finishing a workout built through the editor, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "h800dp")
class FinishWorkoutTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun finishWorkout() {
        // WorkoutUi holds this rule, so it must be built from the same `compose` the test drives.
        val ui = WorkoutUi(compose)
        ui.openWorkout()
        // An empty workout: the message, and nothing stored.
        compose.onNodeWithText("Finish").performClick()
        compose.onNodeWithText("You can't finish", substring = true).assertExists()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("You can't finish", substring = true).assertDoesNotExist()
        // The message alone must not create a workout row.
        assertEquals(0, ui.query("select * from workout_entry").size)

        ui.field(0).performTextClearance()
        ui.field(0).performTextInput("Leg day")
        // Three days back, so the picked date's text differs from today's; pickDate finds its
        // button by today's text.
        val day = LocalDate.now().minusDays(3)
        ui.pickDate(day)
        compose.onNodeWithText(Date(day).toDateString()).assertExists()

        // Field 0 is the name, so Bench press's first set gets fields 1 and 2. Add[0] opens the
        // exercise list and Add[1] is this exercise's add-set button.
        ui.addExercise("bench", "Bench press")
        ui.field(1).performTextInput("50")
        ui.field(2).performTextInput("10")
        compose.onAllNodesWithContentDescription("Add")[1].performClick()
        ui.field(3).performTextInput("60")
        ui.field(4).performTextInput("8")
        // Two run sets, filled after both rows are there.
        ui.addExercise("run", "Running")
        // Add[2] belongs to Running, the second exercise on screen. Its two sets take fields 5 to
        // 8.
        compose.onAllNodesWithContentDescription("Add")[2].performClick()
        ui.field(5).performTextInput("5")
        ui.field(6).performTextInput("30")
        ui.field(7).performTextInput("3")
        ui.field(8).performTextInput("20")
        // Stretching is a Time exercise, so its one set has one field, 9.
        ui.newExercise("Stretching", "  Time  ", "2")
        ui.field(9).performTextInput("15")
        compose.onNodeWithText("Finish").performClick()

        // The sets are written after the click, not during it, so this waits for all five: 2
        // bench, 2 run and 1 stretching.
        compose.waitUntil(10_000) { ui.query("select * from exercise_history_entry").size == 5 }
        assertEquals(listOf(listOf("Leg day", Date(day).epochMillis.toString())), ui.query("select note, date from workout_entry"))
        // Ids above 9 skip the default exercises, so this expects only the new one. The `2.0`
        // comes from query, which prints REAL columns through Double.toString.
        assertEquals(listOf(listOf("Stretching", "Time", "2.0", "0")),
            ui.query("select name, type, calories, isDefault from exercise_entry where id > 9"))
        assertEquals(
            listOf(
                listOf("1", "0", "8.57", "10", "50.0", "0.0", "0.0"),
                listOf("1", "1", "7.43", "8", "60.0", "0.0", "0.0"),
                listOf("5", "0", "350.0", "0", "0.0", "5.0", "30.0"),
                listOf("5", "1", "210.0", "0", "0.0", "3.0", "20.0"),
                listOf("10", "0", "30.0", "0", "0.0", "0.0", "15.0")
            ),
            ui.query("select exerciseId, setNum, calories, reps, weighting, value, time from exercise_history_entry order by id")
        )
        // The app is on History with the workout and its totals; the editor is reset.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Leg day")).fetchSemanticsNodes().isNotEmpty() }
        // The totals follow from the sets above. Time is 30 + 20 + 15 = 65 min and distance is 5 +
        // 3 = 8 km. Calories are 8.57 + 7.43 + 350 + 210 + 30 = 606. Lifted weight is 50 × 10 + 60
        // × 8 = 980 kg.
        for (text in listOf("65 min", "8 km", "606 kcal", "980 kg", "2 x Bench press", "2 x Running", "1 x Stretching"))
            compose.onNodeWithText(text).assertExists()
        // The system back shows the cleared editor; finishing again moves to History again.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        // The reset editor shows the default name and today's date. With no exercises, the name is
        // its only field.
        ui.field(0).assert(hasText("New workout"))
        compose.onNodeWithText(Date(LocalDate.now()).toDateString()).assertExists()
        assertEquals(1, compose.onAllNodes(WorkoutUi.screenField).fetchSemanticsNodes().size)
        ui.addExercise("jump", "Jump rope")
        ui.field(1).performTextInput("4")
        compose.onNodeWithText("Finish").performClick()
        // A second finish from the reset editor lands on History again and shows the new workout's
        // set.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("1 x Jump rope")).fetchSemanticsNodes().isNotEmpty() }
    }
}

/** Taps through the workout screen; shared by this package's job tests. */
class WorkoutUi(private val compose: AndroidComposeTestRule<*, MainActivity>) {
    fun openWorkout() {
        // The units go into the prefs file named after AppPreferencesHelper. commit writes them
        // synchronously, so they are stored before the tab opens.
        compose.activity.getSharedPreferences(AppPreferencesHelper::class.java.name, Context.MODE_PRIVATE).edit()
            .putInt(AppPreferencesHelper.WEIGHT_UNIT, 0).putInt(AppPreferencesHelper.DISTANCE_UNIT, 0).commit()
        compose.onNodeWithText("Workout").performClick()
        // Finish exists only on the editor, so this confirms the tab switched.
        compose.onNodeWithText("Finish").assertExists()
    }

    /** The text fields of the screen (not of a dialog), in order: name, then each set's fields. */
    fun field(i: Int): SemanticsNodeInteraction = compose.onAllNodes(screenField)[i]

    /**
     * Only text fields inside a dialog; index 0 is the exercise list's search field or the new
     * exercise's name field.
     */
    fun dialogField(i: Int): SemanticsNodeInteraction =
        compose.onAllNodes(hasSetTextAction() and hasAnyAncestor(isDialog()))[i]

    /**
     * The search narrows the list, so `name` should match one node only; onNodeWithText fails if
     * it matches several.
     */
    fun addExercise(search: String, name: String) {
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        dialogField(0).performTextInput(search)
        compose.onNodeWithText(name).performClick()
    }

    fun newExercise(name: String, type: String, calories: String) {
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        // The dialog node with an empty content description opens the new-exercise form.
        compose.onNode(hasContentDescription("") and hasAnyAncestor(isDialog())).performClick()
        // The name field is cleared first, so any text already in it is not kept in front of
        // `name`.
        dialogField(0).performTextClearance()
        dialogField(0).performTextInput(name)
        compose.onNodeWithText(type).performClick()
        dialogField(1).performTextInput(calories)
        compose.onNodeWithText("OK").performClick()
        // Waits until the new exercise shows on the screen, so later field indices include its
        // set.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(name, substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }

    fun pickDate(day: LocalDate) {
        compose.onNodeWithText(Date(LocalDate.now()).toDateString()).performClick()
        // Lets the date dialog's window attach before datePicker searches the windows.
        compose.waitForIdle()
        // DatePicker.updateDate takes a zero-based month, hence `monthValue - 1`; for example,
        // March is passed as 2.
        datePicker().updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        compose.onNodeWithText("Ok").performClick()
    }

    /**
     * Reads WindowManagerGlobal's private `mViews` by reflection, which lists the root view of
     * each attached window. It then searches each view tree depth-first for a DatePicker.
     * firstNotNullOf throws if no window holds one.
     */
    private fun datePicker(): DatePicker {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        fun find(v: View): DatePicker? = v as? DatePicker
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return views.firstNotNullOf { find(it as View) }
    }

    companion object {
        /**
         * Editable text nodes outside any dialog: the name field, then each set's fields in screen
         * order.
         */
        val screenField = hasSetTextAction() and !hasAnyAncestor(isDialog())
    }

    fun query(sql: String): List<List<String?>> {
        // Opens the app's database file read-only, beside the app's own connection, and closes it
        // after the cursor.
        val path = compose.activity.getDatabasePath("ApplicationBD").path
        val db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
        // generateSequence ends at the first null, returned once moveToNext is false. REAL columns
        // become Double strings and others use getString, so INTEGER 10 reads "10", REAL 2 reads
        // "2.0" and NULL reads null.
        return db.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { if (c.getType(it) == Cursor.FIELD_TYPE_FLOAT) c.getDouble(it).toString() else c.getString(it) } else null }.toList()
        }.also { db.close() }
    }
}
