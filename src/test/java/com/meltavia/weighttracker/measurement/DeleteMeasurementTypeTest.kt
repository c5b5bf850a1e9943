package com.meltavia.weighttracker.measurement

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 4: a card's menu, then the confirm dialog, removes all values of the type; cancel keeps them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "en-rGB")
class DeleteMeasurementTypeTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun deleteTypeFromItsCard() = with(compose) {
        val weight = str(R.string.weight_measurement_description)
        val arm = str(R.string.arm_description)
        addFromProfile(R.string.weight_measurement_description, "80", 2)
        addOnScreen("81", 0)
        topBarIcon(0)
        addFromProfile(R.string.arm_description, "30", 0)
        topBarIcon(0)

        fun openDelete() {
            // The menu icon is the clickable inside the weight card.
            await(row(weight, "81"))
            // Searched in the unmerged tree, where the title is a separate descendant of the card.
            onNode(hasClickAction() and hasParent(hasClickAction() and hasAnyDescendant(hasText(weight))), true)
                .performClick()
            tap(hasText(str(R.string.delete)))
            await(hasText(str(R.string.confirm_delete_measurements, weight)) and inDialog)
        }
        openDelete()
        tap(hasText(str(R.string.cancel)) and inDialog)
        // The dialog is gone and the weight card is untouched.
        await(hasText(str(R.string.confirm_delete_measurements, weight)), present = false)
        await(row(weight, "81"))

        openDelete()
        tap(hasText(str(R.string.ok)) and inDialog)
        await(row(weight, "81"), present = false)
        // Deleting weight leaves the arm values in place.
        await(row(arm, "30"))

        // All its values went: the type is offered again, and a new value starts its card afresh.
        addFromProfile(R.string.weight_measurement_description, "90", 0)
        // Neither old weight value shows anywhere on screen.
        assertEquals(0, count(hasText("80")) + count(hasText("81")))
    }
}
