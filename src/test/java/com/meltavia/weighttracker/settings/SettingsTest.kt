/*
 * Saves 80 kg of weight and 50.8 cm of thigh, switches Settings to lbs and inches, then checks
 * that Profile, the measurement screen, a new entry and the add dialog all use the new units.
 * Recreating the activity at the end shows the choice is kept rather than lost with the activity.
 */
package com.meltavia.weighttracker.settings

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.measurement.addFromProfile
import com.meltavia.weighttracker.measurement.addOnScreen
import com.meltavia.weighttracker.measurement.await
import com.meltavia.weighttracker.measurement.inDialog
import com.meltavia.weighttracker.measurement.pickType
import com.meltavia.weighttracker.measurement.row
import com.meltavia.weighttracker.measurement.str
import com.meltavia.weighttracker.measurement.tap
import com.meltavia.weighttracker.measurement.topBarIcon
import com.meltavia.weighttracker.presentation.main.MainActivity
import com.meltavia.weighttracker.util.Date
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 9: Settings, opened from Profile, switches the units every screen shows and takes; the choice outlives a restart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "en-rGB")
class SettingsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun unitsFollowTheSettings() = with(compose) {
        val weight = str(R.string.weight_measurement_description)
        val thigh = str(R.string.thigh)
        addFromProfile(R.string.weight_measurement_description, "80", 0)
        topBarIcon(0)
        addFromProfile(R.string.thigh, "50.8", 0)
        topBarIcon(0)
        await(row(thigh, "50.8", str(R.string.cm)))

        // Profile's settings icon is its only unlabelled button.
        tap(hasContentDescription("") and hasClickAction())
        await(hasText(str(R.string.settings)))
        await(hasText(str(R.string.length_unit)))
        tap(hasText(str(R.string.lbs)) and hasClickAction())
        tap(hasText(str(R.string.inches)) and hasClickAction())
        topBarIcon(0)

        val lbs = str(R.string.lbs)
        val inches = str(R.string.inches)
        // 80 kg × 2.2 = 176 lbs and 50.8 cm / 2.54 = 20 in, both converted from stored metric
        // values.
        await(row(weight, "176", lbs))
        await(row(thigh, "20", inches))

        // A value entered in lbs is kept metric and shown again in lbs, on its screen and on Profile.
        tap(row(weight, "176"))
        // 22 is typed in lbs and dated a day back.
        addOnScreen("22", 1)
        // +154.0 = 176 − 22, worked out in the shown unit.
        await(row(Date.now().toDateString(), "176", lbs, " (+154.0)"))
        await(row(Date(LocalDate.now().minusDays(1)).toDateString(), "22", lbs))
        topBarIcon(0)
        tap(hasContentDescription(str(R.string.add_measure)) and hasClickAction())
        // Chest's value dialog should already show inches; it is cancelled, so nothing is saved.
        pickType(R.string.chest_description)
        await(hasText(inches) and inDialog)
        tap(hasText(str(R.string.action_cancel)) and inDialog)

        // After recreation the rows must still read lbs and inches.
        activityRule.scenario.recreate()
        await(row(weight, "176", lbs))
        await(row(thigh, "20", inches))
    }
}
