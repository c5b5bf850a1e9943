package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An operator on a flow of list of [WorkoutWithExercises] that sorts it and returns
 * a list of pair of a list of exercise history and its workout
 */
class CaloriesDashboardFlow(
    private val upstream: Flow<List<WorkoutWithExercises>>
) : Flow<List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>> {

    /**
     * Each collection wraps the downstream collector, so every upstream list produces one sorted,
     * paired list and nothing is cached between collections.
     */
    override suspend fun collect(collector: FlowCollector<List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>>) {
        upstream.collect(
            CaloriesDashboardCollector(
                collector
            )
        )
    }
}
