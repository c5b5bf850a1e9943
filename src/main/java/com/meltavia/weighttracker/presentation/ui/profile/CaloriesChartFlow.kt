package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.domain.util.TimeInterval
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An operator on a flow of list of pairs of a list of exercise history and a workout with its exercises
 * that sums all calories for all exercise according with [timeInterval]
 */
class CaloriesChartFlow(
    private val upstream: Flow<List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>>,
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval
) : Flow<Map<Int, Double>> {

    /**
     * Cold flow: nothing runs until collected, and each collection starts a fresh upstream
     * collection with a new collector, so every emitted list maps to exactly one emitted map of
     * calorie sums.
     */
    override suspend fun collect(collector: FlowCollector<Map<Int, Double>>) {
        upstream.collect(
            CaloriesChartCollector(
                collector,
                viewModel,
                timeInterval
            )
        )
    }

}
