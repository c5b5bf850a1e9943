/*
 * Renders the workout at the given index as a WorkoutCard with the shared view model. The index
 * must lie within workouts, or the lookup throws.
 */
package com.meltavia.weighttracker.presentation.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meltavia.weighttracker.domain.model.Workout

@Composable
fun LazyItemScope.WorkoutListItem (
    index: Int,
    workouts: List<Workout>,
    historyViewModel: HistoryViewModel,
) {
    WorkoutCard(
        workout = workouts[index],
        historyViewModel = historyViewModel
    )
}
