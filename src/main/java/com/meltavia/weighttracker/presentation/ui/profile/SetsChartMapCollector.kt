/*
 * Counts exercise history entries per time bucket. Each bucket number comes from the view model,
 * based on the workout's date and the chosen interval. The input is the exercise-first pairs that
 * SetsDashboardMapCollector produces.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.domain.util.TimeInterval

class SetsChartMapCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<Map<Int, Int>>,
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval
) : kotlinx.coroutines.flow.FlowCollector<List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>> {
    override suspend fun emit(value: List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>) {
        // Pairs whose bucket is -1 are dropped. Pairs in the same bucket have their exercise list
        // sizes summed. For example, two workouts in bucket 3 with 2 and 4 entries give 3 to 6.
        // Bucket keys keep their first-seen order.
        downstream.emit(value.groupBy { viewModel.getMeasurementTimeIntervalNumber(it.second.workoutInfo.date, timeInterval) }
            .filter { it.key != -1 }
            .mapValues { measurements ->
                measurements.value.sumOf { pair ->
                    pair.first.size
                }
            }
        )
    }
}
