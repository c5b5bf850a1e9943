/*
 * Cold flow: every collect call collects the source again through a new WorkoutsChartMapCollector,
 * which turns each workout list into per-interval counts for the given collector.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.domain.util.TimeInterval
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WorkoutsChartMapFlow(
    private val source: Flow<Any?>,
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval,
) : Flow<Map<Int, Int>> {

    override suspend fun collect(collector: FlowCollector<Map<Int, Int>>) {
        source.collect(
            WorkoutsChartMapCollector(
                collector,
                viewModel,
                timeInterval
            )
        )
    }
}
