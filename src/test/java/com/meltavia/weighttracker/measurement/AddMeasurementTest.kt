package com.meltavia.weighttracker.measurement

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.main.MainActivity
import com.meltavia.weighttracker.util.Date
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 3: Profile's add action lists the unused types; the value dialog takes a value and a date and saves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AddMeasurementTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun addMeasurementFromProfile() = with(compose) {
        tap(hasContentDescription(str(R.string.add_measure)) and hasClickAction())
        await(hasText(str(R.string.add_widget)) and inDialog)
        pickType(R.string.arm_description)

        // An empty value cannot be saved.
        val save = onNode(hasText(str(R.string.action_yes)) and inDialog)
        save.assertIsNotEnabled()
        // Text that is too long or not a number is not taken.
        onNode(hasSetTextAction() and inDialog).performTextInput("1234567")
        onNode(hasSetTextAction() and inDialog).performTextInput("a")
        save.assertIsNotEnabled()
        // Replacing sets the exact text, whatever the field held.
        onNode(hasSetTextAction() and inDialog).performTextReplacement("35.5")
        save.assertIsEnabled()

        // The picked date comes back into the value dialog with the typed value kept.
        val picked = LocalDate.now().minusDays(4)
        // Four days back, so the date shown after picking can only come from the picker.
        pickDate(Date.now(), picked)
        await(hasText(Date(picked).toDateString()) and inDialog)
        await(hasText("35.5") and hasSetTextAction() and inDialog)
        tap(hasText(str(R.string.action_yes)) and inDialog)

        // Saving opens the type's screen with the value; back on Profile its card shows it.
        await(row(Date(picked).toDateString(), "35.5"))
        topBarIcon(0)
        await(row(str(R.string.arm_description), "35.5"))
        // With one type in use, Profile no longer shows its no-measurements text.
        assertEquals(0, count(hasText(str(R.string.no_add_measurements))))

        // The type in use is no longer offered.
        tap(hasContentDescription(str(R.string.add_measure)) and hasClickAction())
        await(hasScrollToNodeAction() and inDialog)
        // Scrolls the type list to thigh so that part is composed before arm is checked absent.
        onNode(hasScrollToNodeAction() and inDialog).performScrollToNode(hasText(str(R.string.thigh)))
        assertEquals(0, count(hasText(str(R.string.arm_description)) and inDialog))
    }
}
