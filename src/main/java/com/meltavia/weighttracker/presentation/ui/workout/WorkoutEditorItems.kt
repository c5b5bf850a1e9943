package com.meltavia.weighttracker.presentation.ui.workout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.meltavia.weighttracker.presentation.ui.model.WorkoutEditorState

// Row content for the exercise list; positions shown to the user start at 1.
internal fun WorkoutEditorItems(
    workoutState: WorkoutEditorState,
    workoutViewModel: WorkoutViewModel
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    ExerciseEditorItem(
        workoutState.exercises[index],
        index + 1,
        workoutViewModel
    )
}
