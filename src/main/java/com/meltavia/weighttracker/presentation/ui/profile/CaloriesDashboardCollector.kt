package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] of a flow of list of [WorkoutWithExercises] that sorts it and returns
 * a list of pair of a list of exercise history and its workout
 */
class CaloriesDashboardCollector(
    private val collector: FlowCollector<List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>>
) : FlowCollector<List<WorkoutWithExercises>> {
    /**
     * Sorting before pairing keeps downstream groupBy buckets in date order. Each pair's first
     * element is the workout's own exercise list, so both halves come from one workout.
     */
    override suspend fun emit(value: List<WorkoutWithExercises>) {
        value
            .sortedWith(WorkoutDateComparator())
            .map { Pair(it.exercises, it) }
            .also { collector.emit(it) }
    }
}
