package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.domain.util.TimeInterval
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An operator on a flow of pair of an workout with exercises and a list of exercise history that
 * groups all entries by measurement time interval and count all its distinct exercises
 */
class ExerciseChartFlow(
    private val upstream: Flow<List<Pair<WorkoutWithExercises, List<ExerciseHistory>>>>,
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval
) : Flow<Map<Int, Int>>{

    /**
     * Cold flow: each collection creates a new collector that counts distinct exercise entries per
     * interval for every upstream list.
     */
    override suspend fun collect(collector: FlowCollector<Map<Int, Int>>) {
        upstream.collect(
            ExerciseChartCollector(
                collector,
                viewModel,
                timeInterval
            )
        )
    }

}
