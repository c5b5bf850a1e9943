/*
 * Wraps a flow of workout lists so that collectors receive date-ordered pairs of each workout and
 * its exercises. The work is done by ExerDashboardMapCollector.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import com.meltavia.weighttracker.data.db.entry.ExerciseHistory
import com.meltavia.weighttracker.data.db.entry.WorkoutWithExercises

class ExerDashboardMapFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<List<WorkoutWithExercises>>
) : kotlinx.coroutines.flow.Flow<List<Pair<WorkoutWithExercises, List<ExerciseHistory>>>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<Pair<WorkoutWithExercises, List<ExerciseHistory>>>>) {
        // Each collect call wraps the caller's collector, so sorting and pairing happen once per
        // emitted workout list.
        upstream.collect(ExerDashboardMapCollector(collector))
    }
}
