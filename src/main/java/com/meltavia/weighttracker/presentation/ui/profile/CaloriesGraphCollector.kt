/*
 * Forwards each value from the calories dashboard flow to showGraph, tagged with the interval and
 * dashboard type given at construction.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry
import com.meltavia.weighttracker.domain.util.DashboardType
import com.meltavia.weighttracker.domain.util.TimeInterval
import kotlinx.coroutines.flow.FlowCollector

class CaloriesGraphCollector(
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval,
    private val dashboardType: DashboardType
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-list value throws ClassCastException here; element types go unchecked.
        val entries = value as List<Entry>
        viewModel.showGraph(entries, timeInterval, dashboardType)
    }
}
