/*
 * Draws the workout editing screen and the one dialog that the view model's current dialog state
 * selects, and sends every tap and text edit back to the view model. State is read from the view
 * model's dialogState and workoutState at the top of each composition. Edits replace workoutState
 * with a copy that changes a single field. The package-level coroutineScope, focusManager and
 * listState are shared with other code in the package, and coroutineScope must be assigned before
 * an exercise is added from the select dialog.
 */
package com.meltavia.weighttracker.presentation.ui.workout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.blue
import com.meltavia.weighttracker.presentation.ui.composables.InputEditText
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.dialogs.AddNewExercise
import com.meltavia.weighttracker.presentation.ui.dialogs.ConfirmActionDialog
import com.meltavia.weighttracker.presentation.ui.dialogs.DatePickerDialog
import com.meltavia.weighttracker.presentation.ui.dialogs.MessageDialog
import com.meltavia.weighttracker.presentation.ui.dialogs.SelectExerciseDialog
import com.meltavia.weighttracker.presentation.ui.red
import com.meltavia.weighttracker.presentation.ui.util.DialogState
import com.meltavia.weighttracker.presentation.ui.white
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Package-level lateinit vars are visible across the package, and reading one before it is
 * assigned throws UninitializedPropertyAccessException; coroutineScope and listState are not
 * assigned in this file.
 */
lateinit var coroutineScope: CoroutineScope
lateinit var focusManager: FocusManager
lateinit var listState: LazyListState

@Composable
fun WorkoutScreen(
        workoutViewModel: WorkoutViewModel
) {
    // Both snapshots are taken once per composition, so the dialog branches and the layout below
    // all see the same values.
    val dialogState = workoutViewModel.dialogState.value
    val workoutState = workoutViewModel.workoutState.value

    // remember keeps one FocusRequester across recompositions, but the package-level reference is
    // reassigned to it on every composition, as focusManager is on the next line.
    focusRequester = remember { FocusRequester() }
    focusManager = LocalFocusManager.current

    // Only the branch that matches the current DialogState is composed, so at most one dialog
    // shows at a time; any other state shows none.
    when (dialogState) {
        is DialogState.SelectExerciseDialogState -> {
            // toMutableList hands the dialog a new list, so changes the dialog makes to it do not
            // touch the view model's exercises value.
            SelectExerciseDialog(
                    workoutViewModel.exercises.value.toMutableList(),
                    onAdd = { exerciseEntry ->
                        workoutViewModel.addExercise(exerciseEntry)
                        workoutViewModel.closeDialog()
                        coroutineScope.launch {
                            // The scroll is launched on the shared coroutineScope after
                            // addExercise and closeDialog have already been called.
                            scrollToLastExercise(workoutViewModel)
                        }
                    },
                    onAddNewExercise = {
                        workoutViewModel.showAddNewExerciseDialog()
                    },
                    onDismiss = {
                        workoutViewModel.closeDialog()
                    }
            )
        }
        is DialogState.ConfirmActionDialogState -> {
            // Confirming always clears the workout.
            ConfirmActionDialog(
                    action = dialogState.action,
                    onConfirmAction = {
                        workoutViewModel.clearWorkout()
                        workoutViewModel.closeDialog()
                    },
                    onDismiss = { workoutViewModel.closeDialog() }
            )
        }
        is DialogState.MessageDialogState -> {
            // This branch shows a fixed string resource and uses nothing from the state object.
            MessageDialog(
                    text = stringResource(R.string.cant_finish_empty_workout),
                    onDismiss = { workoutViewModel.closeDialog() }
            )
        }
        is DialogState.DatePickerDialogState -> {
            // The picker starts from the current workout date, and a picked date replaces only the
            // date field through copy; every other field keeps its value.
            DatePickerDialog(
                    initialDate = workoutState.date.asLocalDate,
                    onPickDate = { date ->
                        workoutViewModel.workoutState.value = workoutViewModel.workoutState.value.copy(
                                date = date
                        )
                        workoutViewModel.closeDialog()
                    },
                    onDismiss = { workoutViewModel.closeDialog() },
            )
        }
        is DialogState.AddExerciseDialogState -> {
            // Dismissing this dialog calls showSelectExercises instead of closeDialog, and onAdd
            // does not close it.
            AddNewExercise(
                    onAdd = { exercise ->
                        workoutViewModel.addNewExercise(exercise)
                    },
                    onDismiss = {
                        workoutViewModel.showSelectExercises()
                    },
                    workoutViewModel = workoutViewModel
            )
        }
        else -> {}
    }

    // The 60dp bottom padding keeps all content above the bottom edge of the screen.
    Box(
            modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 60.dp)
    ) {
        Column {
            TopAppBar(
                    title = {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            Text(
                                text = stringResource(id = R.string.new_workout),
                                color = white,
                            )
                            // Sits in the same Box as the title text but is aligned to its end, so
                            // the date shows at the right of the bar.
                            Text(
                                    text = workoutState.date.toDateString(),
                                    color = white,
                                    modifier = Modifier
                                            .align(Alignment.CenterEnd)
                                            .clickable {
                                                    // A SelectDateDialogAction is built from the view
                                                    // model and then invoked at once, fresh on each tap.
                                                    SelectDateDialogAction(workoutViewModel)()
                                            },
                            )
                        }
                    },
                    backgroundColor = dark_gray
            )
            Column(
                    modifier = Modifier
                            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            ) {
                Row(modifier = Modifier.padding(top = 12.dp, end = 12.dp).height(32.dp)) {
                    Text(
                            text = stringResource(id = R.string.workout_name),
                            color = white,
                            modifier = Modifier.align(Alignment.CenterVertically),
                    )
                    // The value is read from the view model rather than from the local snapshot,
                    // and each change stores a copy that differs only in name.
                    InputEditText(
                            value = workoutViewModel.workoutState.value.name,
                            onValueChange = { name ->
                                workoutViewModel.workoutState.value = workoutViewModel.workoutState.value.copy(name = name)
                            },
                            shape = RoundedCornerShape(4.dp),
                            modifier = Modifier.padding(start = 2.dp),
                            singleLine = true
                    )
                }
            }

            Column(
                    modifier = Modifier
                            .fillMaxWidth()
            ) {
                // This only asks the view model to show the clear dialog; the workout is cleared
                // later, from the confirm branch above.
                Text(
                        text = stringResource(id = R.string.clear_workout),
                        modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 6.dp)
                                .clickable { workoutViewModel.showClearWorkoutDialog() },
                        color = red,
                        fontSize = 20.sp
                )
                // Finishing goes straight to saveWorkout with no confirmation dialog of its own.
                Text(
                        text = stringResource(id = R.string.finish_workout),
                        modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 8.dp)
                                .clickable { workoutViewModel.saveWorkout() },
                        color = blue,
                        fontSize = 20.sp
                )
            }

            // The editor gets the same workoutState snapshot taken at the top of this composition,
            // together with the view model.
            WorkoutEditor(workoutViewModel, workoutState)
        }
    }
}
