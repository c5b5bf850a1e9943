package com.meltavia.weighttracker.workout

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 10: the workout editor (search, new exercise, sets, clear), from the app's start. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "h800dp")
class WorkoutEditorTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private val ui = WorkoutUi(compose)

    /**
     * Name field plus two per set: one set gives 3, none gives 1.
     */
    private fun fieldCount() = compose.onAllNodes(WorkoutUi.screenField).fetchSemanticsNodes().size

    /**
     * The i-th node with an empty content description outside any dialog, taken here as the sets'
     * delete buttons in order.
     */
    private fun delete(i: Int) =
        compose.onAllNodes(hasContentDescription("") and !hasAnyAncestor(isDialog()))[i].performClick()

    @Test
    fun editWorkout() {
        ui.openWorkout()
        // The list holds the default exercises by their texts; the search narrows it.
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        for (name in listOf("Bench press", "Running", "Plank")) compose.onNodeWithText(name).assertExists()
        // Lower-case "pu" still finds Pull-ups and Push-ups, so the search ignores case.
        ui.dialogField(0).performTextInput("pu")
        compose.onNodeWithText("Pull-ups").assertExists()
        compose.onNodeWithText("Push-ups").assertExists()
        for (name in listOf("Bench press", "Running", "Plank")) compose.onNodeWithText(name).assertDoesNotExist()
        // A new exercise without a name shows the error; cancel goes back to the list.
        compose.onNode(hasContentDescription("") and hasAnyAncestor(isDialog())).performClick()
        ui.dialogField(0).performTextClearance()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Enter the exercise name").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Pull-ups").performClick()

        // Two sets; deleting the first leaves the second; deleting the last set removes the exercise.
        compose.onNodeWithText("1. Pull-ups").assertExists()
        // Index 2 is the first set's second field; 0 is the workout name.
        ui.field(2).performTextInput("10")
        // A set's typed value is still shown when the editor is opened again from another tab.
        compose.onNodeWithText("History").performClick()
        ui.openWorkout()
        ui.field(2).assert(hasText("10"))
        // The second Add node adds a set; the first opens the exercise list.
        compose.onAllNodesWithContentDescription("Add")[1].performClick()
        ui.field(4).performTextInput("12")
        delete(0)
        assertEquals(3, fieldCount())
        // The second set's 12 moved up to index 2, so a value stays with its set.
        ui.field(2).assert(hasText("12"))
        delete(0)
        compose.onNodeWithText("1. Pull-ups").assertDoesNotExist()
        assertEquals(1, fieldCount())

        // Clear asks first: cancel keeps the workout, confirming empties the editor.
        compose.onAllNodesWithContentDescription("Add")[0].performClick()
        compose.onNodeWithText("Squats").performClick()
        // Emptied first, or the typed text would join the default name.
        ui.field(0).performTextClearance()
        ui.field(0).performTextInput("Morning")
        compose.onNodeWithText("Clear").performClick()
        compose.onNodeWithText("Clear the current workout?").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("1. Squats").assertExists()
        compose.onNodeWithText("Clear").performClick()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("1. Squats").assertDoesNotExist()
        // Confirming resets the name to its default as well as removing the exercises.
        ui.field(0).assert(hasText("New workout"))
        assertEquals(1, fieldCount())
    }
}
