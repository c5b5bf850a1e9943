package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps the grouped sets counts and hands each map to SetsDashboardEntriesCollector, which does the
 * per-value conversion into chart entries.
 */
class SetsDashboardEntriesFlow(
    private val source: Flow<Map<out Number, Number>>,
) : Flow<List<Entry>> {

    /**
     * Each collect starts a new collection of source; nothing is cached between collectors.
     */
    override suspend fun collect(collector: FlowCollector<List<Entry>>) {
        source.collect(SetsDashboardEntriesCollector(collector))
    }
}
