/*
 * Passes every entry list from the exercises dashboard flow to showGraph, together with this
 * collector's interval and dashboard type.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry
import com.meltavia.weighttracker.domain.util.DashboardType
import com.meltavia.weighttracker.domain.util.TimeInterval
import kotlinx.coroutines.flow.FlowCollector

class ExercisesGraphCollector(
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval,
    private val dashboardType: DashboardType
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Casting anything other than a List throws ClassCastException; elements are not checked.
        val entries = value as List<Entry>
        viewModel.showGraph(entries, timeInterval, dashboardType)
    }
}
