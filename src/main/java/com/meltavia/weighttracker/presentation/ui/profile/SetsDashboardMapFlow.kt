/*
 * Wraps a flow of workout lists so that collectors get date-ordered pairs, each made of a
 * workout's exercises and the workout.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises

class SetsDashboardMapFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<List<WorkoutWithExercises>>
) : kotlinx.coroutines.flow.Flow<List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Pair<List<ExerciseHistory>, WorkoutWithExercises>>>) {
        // The caller's collector is wrapped on each collect, so every upstream emission is sorted
        // and paired separately.
        upstream.collect(SetsDashboardMapCollector(collector))
    }
}
