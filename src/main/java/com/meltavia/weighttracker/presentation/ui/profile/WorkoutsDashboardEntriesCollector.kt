package com.meltavia.weighttracker.presentation.ui.profile

import com.github.mikephil.charting.data.Entry
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each key becomes x and its count becomes y, in the map's iteration order. For example, {3: 5, 1:
 * 2} gives (3, 5) and then (1, 2).
 */
class WorkoutsDashboardEntriesCollector(
    private val downstream: FlowCollector<List<Entry>>,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Unchecked cast; a value that is not a map throws, and key or value types fail only on
        // use.
        val map = value as Map<Int, Int>
        // Transform the integers from the grouped map into entries to be able
        // to show them in the graph.
        val entries = map.map { entry ->
            Entry(entry.key.toFloat(), entry.value.toFloat())
        }

        // An empty map emits an empty list.
        downstream.emit(entries)
    }
}
