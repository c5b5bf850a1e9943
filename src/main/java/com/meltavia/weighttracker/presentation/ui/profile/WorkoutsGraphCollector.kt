/*
 * Sends each entry list from the workouts dashboard flow to showGraph along with the interval and
 * dashboard type fixed at construction.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry
import com.meltavia.weighttracker.domain.util.DashboardType
import com.meltavia.weighttracker.domain.util.TimeInterval
import kotlinx.coroutines.flow.FlowCollector

class WorkoutsGraphCollector(
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval,
    private val dashboardType: DashboardType
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // A non-list value throws ClassCastException; element types go unchecked.
        val entries = value as List<Entry>
        viewModel.showGraph(
            entries,
            timeInterval,
            dashboardType
        )
    }
}
