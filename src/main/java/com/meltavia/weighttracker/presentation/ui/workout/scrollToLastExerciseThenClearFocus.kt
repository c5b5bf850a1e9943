/*
 * Animates the list to the index equal to the exercise count, and clears focus only after the
 * suspending scroll finishes.
 */
package com.meltavia.weighttracker.presentation.ui.workout

suspend fun scrollToLastExerciseThenClearFocus(workoutViewModel: WorkoutViewModel) {
    listState.animateScrollToItem(workoutViewModel.workoutState.value.exercises.size)
    focusManager.clearFocus()

}
