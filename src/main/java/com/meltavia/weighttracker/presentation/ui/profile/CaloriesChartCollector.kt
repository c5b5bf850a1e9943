package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.domain.util.TimeInterval
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] of a flow of list of pairs of a list of exercise history and a workout with its exercises
 * that sums all calories for all exercise according with [timeInterval]
 */
class CaloriesChartCollector(
    private val collector: FlowCollector<Map<Int, Double>>,
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval
) : FlowCollector<List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>> {

    /**
     * Groups workouts by interval number, dropping the -1 key. Example: workouts with 100 and 50
     * calories in interval 3 yield {3=150.0}. The first of each pair is never read, only the
     * workout's own exercises.
     */
    override suspend fun emit(value: List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>) {
        // An empty list still emits an empty map, so the chart can clear itself.
        value
            .groupBy { viewModel.getMeasurementTimeIntervalNumber(it.second.workoutInfo.date, timeInterval) }
            .filterKeys { it != -1 }
            .mapValues { paired -> paired.value.sumOf { pair -> pair.second.exercises.sumOf { it.exercise.calories } } }
            .also { collector.emit(it) }
    }

}
