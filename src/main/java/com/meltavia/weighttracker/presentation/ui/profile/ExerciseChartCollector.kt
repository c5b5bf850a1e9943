package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.domain.util.TimeInterval
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] on a flow of pair of an workout with exercises and a list of exercise history that
 * groups all entries by measurement time interval and count all its distinct exercises
 */
class ExerciseChartCollector(
    private val collector: FlowCollector<Map<Int, Int>>,
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval
) : FlowCollector<List<Pair<WorkoutWithExercises, List<ExerciseHistory>>>> {

    /**
     * Each workout adds the number of distinct exerciseEntry values in its history list, so
     * repeats inside one workout count once but the same exercise across workouts counts again.
     * Example: workouts with histories [a, a, b] and [a] in interval 1 give {1=3}.
     */
    override suspend fun emit(value: List<Pair<WorkoutWithExercises, List<ExerciseHistory>>>) {
        // Pairs whose date maps to -1 are discarded after grouping; an empty list emits an empty
        // map.
        value
            .groupBy { viewModel.getMeasurementTimeIntervalNumber(it.first.workoutInfo.date, timeInterval) }
            .filterKeys { it != -1 }
            .mapValues { paired ->
                paired
                    .value
                    .sumOf { pair ->
                        pair.second
                            .groupBy { it.exerciseEntry }
                            .keys
                            .size
                    }
            }
            .also { collector.emit(it) }
    }

}
