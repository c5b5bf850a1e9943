package com.meltavia.weighttracker.measurement

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.main.MainActivity
import com.meltavia.weighttracker.util.Date
import java.time.LocalDate
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 6: on the measurement screen a value is added, edited, moved to another date and removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "en-rGB")
class EditMeasurementValueTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun addEditRedateAndRemoveAValue() = with(compose) {
        fun day(daysAgo: Long) = Date(LocalDate.now().minusDays(daysAgo))
        addFromProfile(R.string.weight_measurement_description, "80", 5)
        addOnScreen("82", 2)
        // The change is against the previous value by date: 82 − 80 = +2.0.
        await(row(day(2).toDateString(), "82", " (+2.0)"))

        // A history row opens its value: a new value replaces it.
        tap(row(day(2).toDateString(), "82"))
        // The dialog opens with the row's current value already in its text field.
        await(hasText("82") and hasSetTextAction() and inDialog)
        // No date is picked, so the value keeps day 2.
        fillValueDialog("83", day(2), null)
        await(row(day(2).toDateString(), "83", " (+3.0)"))

        // Its date moves, and the value typed before picking the date is kept.
        tap(row(day(2).toDateString(), "83"))
        // The dialog shows the value's own date, day 2, so that is the text pickDate taps.
        fillValueDialog("84", day(2), 1)
        await(row(day(1).toDateString(), "84"))
        // After the move no row is left on the old day.
        await(row(day(2).toDateString()), present = false)

        // Remove takes only that value.
        tap(row(day(1).toDateString(), "84"))
        tap(hasText(str(R.string.action_remove)) and inDialog)
        await(row(day(1).toDateString()), present = false)
        // The value from five days back is untouched by the removal.
        await(row(day(5).toDateString(), "80"))
    }
}
