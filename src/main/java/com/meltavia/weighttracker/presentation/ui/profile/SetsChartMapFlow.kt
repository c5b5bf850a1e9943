/*
 * Wraps a flow of exercise-first workout pairs and emits per-bucket set counts. The view model and
 * the time interval are fixed when the flow is constructed.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.domain.util.TimeInterval

class SetsChartMapFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>>,
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval
) : kotlinx.coroutines.flow.Flow<Map<Int, Int>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Map<Int, Int>>) {
        // Every collection builds a collector with the same view model and interval. So all maps
        // from one flow use a single bucketing rule.
        upstream.collect(SetsChartMapCollector(collector, viewModel, timeInterval))
    }
}
