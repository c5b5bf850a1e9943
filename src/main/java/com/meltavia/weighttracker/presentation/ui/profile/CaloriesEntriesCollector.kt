package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] of a flow of a map of a grouped entries by a measurement time interval and with its respective
 * calories count, it returns the respective entries to show in a chart
 */
class CaloriesEntriesCollector(
    private val collector: FlowCollector<List<Entry>>
) : FlowCollector<Map<Int, Double>> {

    /**
     * Map iteration order decides entry order; float conversion may lose precision on very large
     * sums. Example: {2=150.0} becomes Entry(2f, 150f).
     */
    override suspend fun emit(value: Map<Int, Double>) {
        value
            .map { Entry(it.key.toFloat(), it.value.toFloat()) }
            .also { collector.emit(it) }
    }

}
