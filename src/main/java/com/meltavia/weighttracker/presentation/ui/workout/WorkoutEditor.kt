/*
 * Renders the workout editor as a scrolling list: a header row, then one row per exercise in the
 * editor state. Each exercise row shows its number and name, then a card picked by the exercise
 * type for editing its sets.
 */
package com.meltavia.weighttracker.presentation.ui.workout

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltavia.weighttracker.domain.util.ExerciseType
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.presentation.ui.model.ExerciseItem
import com.meltavia.weighttracker.presentation.ui.model.WorkoutEditorState

@Composable
fun WorkoutEditor(workoutViewModel: WorkoutViewModel, workoutState: WorkoutEditorState) {

    // Stored in the file-level state so the rest of the screen can scroll the list
    listState = rememberLazyListState()
    // Both values are remembered, so recomposition reassigns the same instances rather than
    // creating new ones.
    coroutineScope = rememberCoroutineScope()

    LazyColumn(state = listState) {
        item(content = WorkoutEditorHeader(workoutViewModel))

        // Only the count is passed here; the builder from WorkoutEditorItems receives each index,
        // starting at 0, and maps it to its exercise.
        items(workoutState.exercises.size, itemContent = WorkoutEditorItems(workoutState, workoutViewModel))
    }
}

@Composable
fun ExerciseEditorItem(exercise: ExerciseItem, i: Int, workoutViewModel: WorkoutViewModel) {
    Column(modifier = Modifier.padding(start = 12.dp)) {
        // i is printed exactly as passed, so index 0 shows as "0. name".
        Text(
            "${i}. ${exercise.exerciseEntry.name}",
            color = white,
            fontSize = 20.sp
        )
        SetsEditor(exercise, workoutViewModel, i)
    }
}

@Composable
fun SetsEditor(exercise: ExerciseItem, workoutViewModel: WorkoutViewModel, i: Int) {
    // Any other exercise type leaves the title with no card under it.
    if (exercise.exerciseEntry.type == ExerciseType.Run) {
        RunExerciseCard(exercise, workoutViewModel, i)
    } else if (exercise.exerciseEntry.type == ExerciseType.Reps) {
        RepsExerciseCard(exercise, workoutViewModel, i)
    } else if (exercise.exerciseEntry.type == ExerciseType.Time) {
        TimeExerciseCard(exercise, workoutViewModel, i)
    }
}
