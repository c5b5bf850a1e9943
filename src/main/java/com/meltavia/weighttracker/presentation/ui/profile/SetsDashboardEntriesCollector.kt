/*
 * Turns each emitted map of numbers into a list of chart points, with each key as x and its value
 * as y.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry

class SetsDashboardEntriesCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<Entry>>
) : kotlinx.coroutines.flow.FlowCollector<Map<out Number, Number>> {
    override suspend fun emit(value: Map<out Number, Number>) {
        // Fractions are dropped by toInt before the float conversion, so 3.9 plots as 3.0.
        downstream.emit(value.map { Entry(it.key.toInt().toFloat(), it.value.toInt().toFloat()) })
    }
}
