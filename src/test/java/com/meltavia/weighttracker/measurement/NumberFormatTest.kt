/*
 * Plain JUnit checks of the value-input check and the number formatting helpers, with no Android
 * runtime.
 */
package com.meltavia.weighttracker.measurement

import com.meltavia.weighttracker.presentation.ui.dialogs.isDouble
import com.meltavia.weighttracker.util.Extensions.round
import com.meltavia.weighttracker.util.Extensions.toIntOrDoubleString
import com.meltavia.weighttracker.util.Extensions.toIntString
import org.junit.Assert.assertEquals
import org.junit.Test

/** The number helpers behind the value dialog's input and every value shown. */
class NumberFormatTest {
    @Test
    fun valueInputIsCheckedAndNormalised() {
        // Digits with at most one dot pass, and so does the empty string; comma, minus sign, space
        // and a second dot fail.
        assertEquals(
            listOf(true, true, true, false, false, false, false),
            listOf("12", "12.5", "", "1.2.3", "1,5", "-1", "1 2").map { isDouble(it) }
        )
        // Zero and a lone dot become empty, a trailing ".0" and leading zeros go, and "5." is kept
        // as typed.
        assertEquals(
            listOf("", "", "", "70", "70", "7", "12.5", "5.", "0.5"),
            listOf("0.0", ".", "", "70.0", "70", "007", "12.5", "5.", "0.5").map { it.toIntOrDoubleString() }
        )
    }

    @Test
    fun numbersAreShownWithoutNeedlessDecimals() {
        assertEquals(listOf("12", "12.5"), listOf(12.0, 12.5).map { it.toIntString() })
        assertEquals(listOf("12", "12.5"), listOf("12.0", "12.5").map { it.toIntString() })
        // Rounds to two decimals, half up: 72.456 → 72.46, 72.454 → 72.45, -1.499999 → -1.5.
        assertEquals(listOf(72.46, 72.45, -1.5), listOf(72.456, 72.454, -1.499999).map { it.round() })
    }
}
