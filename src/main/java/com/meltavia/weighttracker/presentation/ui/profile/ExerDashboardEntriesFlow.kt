/*
 * Wraps a flow of number maps so that whoever collects it receives chart point lists, with each
 * upstream map converted as it arrives.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry

class ExerDashboardEntriesFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Map<out Number, Number>>
) : kotlinx.coroutines.flow.Flow<List<Entry>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Entry>>) {
        // Each call to collect makes a new converting collector and runs its own collection of the
        // upstream flow.
        upstream.collect(ExerDashboardEntriesCollector(collector))
    }
}
