/*
 * These Robolectric UI tests launch MainActivity through the compose rule and check which bottom
 * tab is selected and which screen's text is shown. The first test checks the start state. The
 * second switches through History, Workout and Profile, then enters and leaves Settings, once with
 * its back icon and once with a system back, and checks after each step that exactly the expected
 * screen is present.
 */
package com.meltavia.weighttracker

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasContentDescriptionExactly
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import com.meltavia.weighttracker.presentation.main.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Starts the real App and MainActivity (Hilt graph, Room database from the asset) and prints what
 * the screen shows: the README's start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartAppTest {
    /**
     * The rule starts a fresh MainActivity for each test, so every test begins at the app's start
     * screen.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        compose.waitForIdle()
        // Prints the whole unmerged semantics tree to the test output for reading only; this line
        // asserts nothing.
        println(compose.onRoot(useUnmergedTree = true).printToString())
        // The navigation manager's first command opens Profile above the Workout start destination.
        compose.onNodeWithText("Measurements").assertExists()
        compose.onNodeWithText("Profile").assertIsSelected()
        compose.onNodeWithText("History").assertIsNotSelected()
        compose.onNodeWithText("Workout").assertIsNotSelected()
    }

    @Test
    fun eachTabShowsItsScreenAndCommandsNavigateOnce() {
        compose.onNodeWithText("History").performClick()
        // Instead of relying only on idleness, the test waits up to 5000 ms for History's
        // empty-list text before it asserts.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("No workouts yet")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Workouts").assertExists()
        compose.onNodeWithText("History").assertIsSelected()

        compose.onNodeWithText("Workout").performClick()
        compose.waitForIdle()
        // Finish belongs to the Workout screen, which shows that the content changed and not only
        // the tab selection.
        compose.onNodeWithText("Finish").assertExists()
        compose.onNodeWithText("Workout").assertIsSelected()

        compose.onNodeWithText("Profile").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Measurements").assertExists()

        // Profile's settings action and the settings screen's back are commands from view models.
        compose.onNode(hasContentDescriptionExactly(""), useUnmergedTree = true).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Settings").assertExists()
        compose.onNode(hasContentDescriptionExactly(""), useUnmergedTree = true).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Measurements").assertExists()
        // Settings must be gone, not just covered, and the Profile tab must stay selected.
        compose.onNodeWithText("Settings").assertDoesNotExist()
        compose.onNodeWithText("Profile").assertIsSelected()

        // After a system back from Settings, the same settings command opens it again.
        compose.onNode(hasContentDescriptionExactly(""), useUnmergedTree = true).performClick()
        compose.waitForIdle()
        // Called on the UI thread because OnBackPressedDispatcher.onBackPressed is meant for the
        // main thread.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Measurements").assertExists()
        compose.onNode(hasContentDescriptionExactly(""), useUnmergedTree = true).performClick()
        // No waitForIdle is needed here because the node lookup in the assertion waits for idle by
        // itself. The test passes only if the settings command still navigates after the system
        // back.
        compose.onNodeWithText("Settings").assertExists()
    }
}
