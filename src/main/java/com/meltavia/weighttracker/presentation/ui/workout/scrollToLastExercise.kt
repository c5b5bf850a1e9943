/*
 * Animates the list to the index equal to the current exercise count.
 */
package com.meltavia.weighttracker.presentation.ui.workout

suspend fun scrollToLastExercise(workoutViewModel: WorkoutViewModel) {
    listState.animateScrollToItem(workoutViewModel.workoutState.value.exercises.size)

}
