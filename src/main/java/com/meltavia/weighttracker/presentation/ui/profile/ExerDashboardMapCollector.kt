/*
 * Receives each list of workouts, orders it by workout date and pairs every workout with its own
 * exercise list. It then emits the pairs as one list.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises

class ExerDashboardMapCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<Pair<WorkoutWithExercises, List<ExerciseHistory>>>>
) : kotlinx.coroutines.flow.FlowCollector<List<WorkoutWithExercises>> {
    override suspend fun emit(value: List<WorkoutWithExercises>) {
        // The sort is stable, so workouts with equal dates keep their incoming order. An empty
        // list is passed on as an empty list.
        downstream.emit(value.sortedBy { it.workoutInfo.date }
            .map { it to it.exercises }
        )
    }
}
