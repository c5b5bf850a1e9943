package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps an untyped source and hands each value to SetsDashboardMapCollector, which does the
 * per-value conversion.
 */
class SetsDashboardMapFlow(
    private val source: Flow<Any?>,
) : Flow<List<Entry>> {

    override suspend fun collect(collector: FlowCollector<List<Entry>>) {
        source.collect(SetsDashboardMapCollector(collector))
    }
}
