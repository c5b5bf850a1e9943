package com.meltavia.weighttracker.workout

import com.meltavia.weighttracker.presentation.ui.workout.isDouble
import com.meltavia.weighttracker.presentation.ui.workout.isInt
import org.junit.Assert.assertEquals
import org.junit.Test

/** The set fields keep only text that isDouble / isInt accept, and then parse it: nothing else may pass. */
class SetInputRulesTest {
    @Test
    fun onlyParsableNumbersPass() {
        val texts = listOf("", "12", "2.", "2.5", ".5", "1.2.3", "-1", "1,5", "1 5", "1a")
        assertEquals(listOf(true, true, true, true, false, false, false, false, false, false), texts.map { isDouble(it) })
        assertEquals(listOf(true, true, false, false, false, false, false, false, false, false), texts.map { isInt(it) })
        // Every accepted non-empty text must parse without throwing; the empty text passes both
        // checks but is skipped, as it does not parse.
        texts.filter { isDouble(it) && it.isNotEmpty() }.forEach { it.toDouble() }
        texts.filter { isInt(it) && it.isNotEmpty() }.forEach { it.toInt() }
    }
}
