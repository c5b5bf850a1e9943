/*
 * Turns each emitted list of workouts into a count of workouts per time-interval number and emits
 * that map downstream.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import com.meltavia.weighttracker.domain.util.TimeInterval
import kotlinx.coroutines.flow.FlowCollector

class WorkoutsChartMapCollector(
    private val downstream: FlowCollector<Map<Int, Int>>,
    private val viewModel: DashboardViewModel,
    private val timeInterval: TimeInterval,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        // Non-list values throw ClassCastException.
        val list = value as List<WorkoutWithExercises>

        // For example, workouts numbered 3, 3, -1 and 5 give {3=2, 5=1}; an empty list emits an
        // empty map.
        val groupedMap = list.groupBy { workout ->
            viewModel.getMeasurementTimeIntervalNumber(
                workout,
                timeInterval
            )
        }
        // Remove the invalid key (-1)
        val resultMap = groupedMap.filterNot { it.key == -1 }

        val result = resultMap
            .mapValues { (_, list) -> list.size }

        downstream.emit(result)
    }
}
