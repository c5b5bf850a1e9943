package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow that converts each upstream grouped-count map into chart entries through
 * WorkoutsDashboardEntriesCollector.
 */
class WorkoutsDashboardEntriesFlow(
    private val source: Flow<Any?>,
) : Flow<List<Entry>> {

    /**
     * A new collector wraps each downstream, so separate collections share no state.
     */
    override suspend fun collect(collector: FlowCollector<List<Entry>>) {
        source.collect(WorkoutsDashboardEntriesCollector(collector))
    }
}
