/*
 * Sorts each incoming workout list by date and emits, for each workout, a pair of its exercise
 * list and the workout itself.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises

class SetsDashboardMapCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>>
) : kotlinx.coroutines.flow.FlowCollector<List<WorkoutWithExercises>> {
    override suspend fun emit(value: List<WorkoutWithExercises>) {
        // The exercise list comes first in each pair, which is the shape SetsChartMapCollector
        // expects. Equal dates keep their input order.
        downstream.emit(value.sortedBy { it.workoutInfo.date }
            .map { it.exercises to it }
        )
    }
}
