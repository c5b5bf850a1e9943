/*
 * Callable wrapper that asks the workout view model to show the date dialog.
 */
package com.meltavia.weighttracker.presentation.ui.workout

internal class SelectDateDialogAction(
    private val workoutViewModel: WorkoutViewModel
) : () -> Unit {
    override fun invoke() {
        workoutViewModel.showSelectDateDialog()
    }
}
