package com.meltavia.weighttracker.measurement

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 2: Profile shows one card per type with its latest value (by date) and unit, or a hint with none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "en-rGB")
class ProfileLatestMeasurementsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun profileShowsLatestValuePerType() = with(compose) {
        // With no values stored yet, Profile shows only the hint.
        await(hasText(str(R.string.no_add_measurements)))

        // The second weight is entered later but dated earlier, so the first stays the latest.
        addFromProfile(R.string.weight_measurement_description, "80", 0)
        // Ten days back is older than today's 80, so 80 stays on the card.
        addOnScreen("78.4", 10)
        topBarIcon(0)
        addFromProfile(R.string.arm_description, "31", 3)
        // Dated yesterday, 32.5 is newer than 31 from three days back and replaces it on the card.
        addOnScreen("32.5", 1)
        topBarIcon(0)

        await(row(str(R.string.weight_measurement_description), "80", str(R.string.kgs)))
        await(row(str(R.string.arm_description), "32.5", str(R.string.cm)))
        // Older values never show on Profile.
        assertEquals(0, count(hasText("78.4")) + count(hasText("31")))
        assertEquals(0, count(hasText(str(R.string.no_add_measurements))))
    }
}
