/*
 * Turns each emitted map of numbers into a list of chart points, one point per map entry, with the
 * key as x and the value as y.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry

class ExerDashboardEntriesCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<Entry>>
) : kotlinx.coroutines.flow.FlowCollector<Map<out Number, Number>> {
    override suspend fun emit(value: Map<out Number, Number>) {
        // Keys and values are truncated to whole numbers before becoming floats, so a value of 2.7
        // plots as 2.0. Points keep the map's own iteration order.
        downstream.emit(value.map { Entry(it.key.toInt().toFloat(), it.value.toInt().toFloat()) })
    }
}
