/*
 * Adds three weight values (80 six days ago, 82.5 three days ago, 81 today), then opens the weight
 * card from Profile. It checks the title, each history row's change, the newest-first order and
 * the chart's date order, then returns to Profile.
 */
package com.meltavia.weighttracker.measurement

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.meltavia.weighttracker.App
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.main.MainActivity
import com.meltavia.weighttracker.util.Date
import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5: a card opens its type's screen: title, chart points, history newest first with the change; back to Profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, qualifiers = "en-rGB")
class MeasurementScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun cardOpensTheMeasurementScreen() = with(compose) {
        val weight = str(R.string.weight_measurement_description)
        fun day(daysAgo: Long) = Date(LocalDate.now().minusDays(daysAgo)).toDateString()
        addFromProfile(R.string.weight_measurement_description, "80", 6)
        addOnScreen("82.5", 3)
        addOnScreen("81", 0)
        topBarIcon(0)

        // Profile's card shows the latest value, 81 kg.
        tap(row(weight, "81", str(R.string.kgs)))
        // The title is the weight text on a node that cannot be clicked, which tells it apart from
        // the card.
        await(hasText(weight) and hasClickAction().not())
        val kg = str(R.string.kgs)
        // -1.5 = 81 − 82.5 and +2.5 = 82.5 − 80; the oldest row has no change.
        await(row(Date.now().toDateString(), "81", kg, " (-1.5)"))
        await(row(day(3), "82.5", kg, " (+2.5)"))
        await(row(day(6), "80", kg))
        val tops = listOf(Date.now().toDateString(), day(3), day(6)).map {
            onNode(row(it)).fetchSemanticsNode().boundsInRoot.top
        }
        // Tops grow downward, so ascending tops in newest-first order prove the list order.
        assertTrue("newest first: $tops", tops == tops.sorted())
        // The chart runs oldest first, the reverse of the list.
        waitUntil(10_000) { chartPoints().map { it.second } == listOf(80f, 82.5f, 81f) }

        topBarIcon(0)
        await(hasText(str(R.string.measure)))
        await(row(weight, "81", kg))
    }
}
