/*
 * Renders the workout history screen: a scrolling list of workout cards under a top bar item, plus
 * the dialogs that the view model asks for. HistoryScreen reads the view model's workout state and
 * dialog state on each composition and picks what to draw from them. Every user action is sent
 * back to the view model: choosing a time interval, confirming a removal or closing a dialog.
 * WorkoutCard draws one workout's fields and exercises, and its delete icon starts the removal
 * path. That path leads to the confirmation dialog in HistoryScreen, which then calls
 * removeWorkout with the workout's id.
 */
package com.meltavia.weighttracker.presentation.ui.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.domain.model.Workout
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.presentation.ui.light_gray
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.presentation.ui.dialogs.ConfirmActionDialog
import com.meltavia.weighttracker.presentation.ui.dialogs.SelectTimeIntervalDialog
import com.meltavia.weighttracker.presentation.ui.util.ConfirmAction
import com.meltavia.weighttracker.presentation.ui.util.DialogState

/**
 * Screen entry point, driven only by the view model passed in; it keeps no local Compose state.
 */
@Composable
fun HistoryScreen(historyViewModel: HistoryViewModel) {
    // This call sits in the composable body, so it runs each time HistoryScreen executes, not only
    // when the screen first appears.
    historyViewModel.init()
    val workoutsHistoryState = historyViewModel.workoutsState.value
    val workouts: List<Workout> = workoutsHistoryState.workouts

    // The dialog branches are mutually exclusive, so at most one dialog shows at a time; any other
    // DialogState value shows none.
    val dialogState = historyViewModel.dialogState.value
    // The picker offers every TimeInterval enum constant in declaration order and preselects the
    // interval the current workout state already uses.
    if (dialogState is DialogState.SelectTimeIntervalDialogState) {
        SelectTimeIntervalDialog(
            timeIntervals = TimeInterval.values().toList(),
            defaultValue = workoutsHistoryState.timeInterval,
            onAdd = { historyViewModel.updateTimeInterval(it) },
            onDismiss = { historyViewModel.closeDialog() }
        )
    } else if (dialogState is DialogState.ConfirmActionDialogState) {
        // The confirm handler casts the action to RemoveWorkout, so this dialog state must carry a
        // removal action. It removes the workout by id first and only then closes the dialog.
        ConfirmActionDialog(
            action = dialogState.action,
            onConfirmAction = {
                val deleteAction = dialogState.action as ConfirmAction.RemoveWorkout
                historyViewModel.removeWorkout(deleteAction.workout.id)
                historyViewModel.closeDialog()
            },
            onDismiss = { historyViewModel.closeDialog() }
        )
    }

    // Box stacks its children, so the empty-state message is drawn over the same area as the list
    // rather than replacing it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // When the history is empty, the message is centred, with 40dp side padding so long text
        // wraps away from the screen edges.
        if(workoutsHistoryState.isEmpty) {
            Text(
                text = stringResource(id = R.string.no_workouts),
                modifier = Modifier.align(Alignment.Center)
                                    .padding(
                                        start = 40.dp,
                                        end = 40.dp
                                    ),
                color = white,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h6
            )
        }
        // The list keeps 60dp clear at its bottom edge, so the last card can scroll above whatever
        // sits there.
        LazyColumn(
            modifier = Modifier.padding(
                bottom = 60.dp
            )
        ) {
            // The top bar is a list item rather than a fixed header, so it scrolls with the cards
            // and still shows when there are no workouts.
            item {
                HistoryTopBarItem(historyViewModel)
            }
            // Items are added only when the state reports workouts; otherwise the list holds just
            // the top bar item.
            if (!workoutsHistoryState.isEmpty) {
                // items(count) hands each row an index from 0 to size-1; the row gets that index
                // and the whole list rather than a single workout.
                items(workouts.size) {
                    WorkoutListItem(it, workouts, historyViewModel)
                }
            }
        }
    }

}


/**
 * Lays out one workout card in four bands: note and date with a delete icon, a two-column stats
 * grid, an exercise header, and one row per exercise.
 */
@Composable
fun WorkoutCard(workout: Workout, historyViewModel: HistoryViewModel) {
    Card(
        modifier = Modifier.fillMaxWidth()
            .padding(8.dp),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = light_gray,
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            // First line
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Note and date stack on the left of the Box, while the delete icon is aligned to
                // its centre end over the same width.
                Column(

                ) {
                    Text(
                        text = workout.note,
                        color = white,
                        fontSize = 18.sp
                    )
                    Text(
                        text = workout.date,
                        color = white,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Light
                    )
                }

                // RemoveWorkoutClick(historyViewModel, workout) is evaluated while composing, and
                // its result is used as the icon's click handler.
                Icon(
                    painter = painterResource(id = R.drawable.delete_icon),
                    contentDescription = "",
                    modifier = Modifier.size(40.dp)
                        .align(Alignment.CenterEnd)
                        .clickable(onClick = RemoveWorkoutClick(historyViewModel, workout)),
                    tint = white
                )
            }

            // Second line
            Row(
                modifier = Modifier.align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp)
            ) {
                // Left side => Time and Calories
                Column(
                    modifier = Modifier.padding(top = 4.dp)
                ) {
                    // Time and calories stack in the left column; in each row the text is centred
                    // vertically against its icon.
                    Row() {
                        Icon(
                            painter = painterResource(id = R.drawable.time_icon),
                            contentDescription = "",
                            tint = white
                        )
                        Text(
                            text = workout.time,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = white,
                            fontSize = 14.sp
                        )
                    }
                    // The 8dp top padding spaces the second stat row in each column; the right
                    // column uses the same spacing, so both columns line up.
                    Row(
                        modifier = Modifier.padding(top = 8.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.fire_icon),
                            contentDescription = "",
                            tint = white
                        )
                        Text(
                            text = workout.calories,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = white,
                            fontSize = 14.sp
                        )
                    }
                }
                // Right side => Weighing and walk distance
                Column(
                    modifier = Modifier.padding(
                        start = 8.dp,
                        top = 4.dp
                    )
                ) {
                    // The right column carries weighing and walk distance, offset 8dp from the
                    // left column.
                    Row() {
                        Icon(
                            painter = painterResource(id = R.drawable.weighting_icon),
                            contentDescription = "",
                            tint = white
                        )
                        Text(
                            text = workout.weighing,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = white,
                            fontSize = 14.sp
                        )
                    }
                    Row(
                        modifier = Modifier.padding(top = 8.dp)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.walk_icon),
                            contentDescription = "",
                            tint = white
                        )
                        Text(
                            text = workout.walk_distance,
                            modifier = Modifier.align(Alignment.CenterVertically),
                            color = white,
                            fontSize = 14.sp
                        )
                    }
                }
            }

            // Third line (header for exercises)
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 6.dp)
            ) {
                // The two header labels sit at opposite ends of one Box, over the name and
                // best-set columns below.
                Text(
                    text = stringResource(id = R.string.exercise),
                    modifier = Modifier.align(Alignment.CenterStart)
                        .padding(start = 8.dp),
                    color = white
                )
                Text(
                    text = stringResource(id = R.string.best_set),
                    modifier = Modifier.align(Alignment.CenterEnd)
                        .padding(end = 8.dp),
                    color = white
                )
            }

            // Exercises details
            for (exercise in workout.exercises) {
                // Each exercise gets its own row, so a workout with no exercises shows only the
                // header band.
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(top = 6.dp)
                ) {
                    // Both texts in the row have weight 1f, so the name and the best set each take
                    // half the card width.
                    Text(
                        text = exercise.name,
                        modifier = Modifier.weight(1f)
                            .padding(start = 8.dp),
                        color = white
                    )
                    // End alignment pins the best set to the right edge, under the best-set header
                    // label.
                    Text(
                        text = exercise.bestSet,
                        modifier = Modifier.weight(1f)
                            .padding(end = 8.dp),
                        color = white,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }
}
