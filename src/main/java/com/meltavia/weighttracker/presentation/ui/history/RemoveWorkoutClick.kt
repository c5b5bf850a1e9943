/*
 * A no-argument click callback bound to one workout. Calling it opens that workout's remove
 * confirmation dialog.
 */
package com.meltavia.weighttracker.presentation.ui.history

import com.meltavia.weighttracker.domain.model.Workout

class RemoveWorkoutClick (
    val historyViewModel: HistoryViewModel,
    val workout: Workout
): Function0<Unit> {
    override fun invoke() {
        historyViewModel.showRemoveWorkoutDialog(workout)
    }
}
