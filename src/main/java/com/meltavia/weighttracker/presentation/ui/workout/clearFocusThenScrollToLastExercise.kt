/*
 * Clears focus first, then animates the list to the index equal to the exercise count.
 */
package com.meltavia.weighttracker.presentation.ui.workout

suspend fun clearFocusThenScrollToLastExercise(workoutViewModel: WorkoutViewModel) {
    focusManager.clearFocus()
    listState.animateScrollToItem(workoutViewModel.workoutState.value.exercises.size)

}
