package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An operator on a flow of a map of a grouped entries by a measurement time interval and with its respective
 * calories count, it returns the respective entries to show in a chart
 */
class CaloriesEntriesFlow(
    private val upstream: Flow<Map<Int, Double>>
) : Flow<List<Entry>> {

    /**
     * Collects upstream per subscriber, converting each interval-to-calories map into one list of
     * chart entries.
     */
    override suspend fun collect(collector: FlowCollector<List<Entry>>) {
        upstream.collect(
            CaloriesEntriesCollector(
                collector
            )
        )
    }

}
