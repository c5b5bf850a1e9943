/*
 * Renders the workout screen's set table for one exercise, with a header row above one row per
 * set. Each set row holds editable value and time fields that are seeded from the set's stored
 * numbers. Edits go back through the view model's updateValue and updateTime. A tap on a row's
 * delete icon calls deleteSet. The add icon on the last row calls addEmptySet and then launches a
 * scroll to the last exercise. Rows and header share the same column weights, so each header title
 * sits above its column.
 */
package com.meltavia.weighttracker.presentation.ui.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.composables.MyInputEditText
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.util.Extensions.toIntOrDoubleString
import com.meltavia.weighttracker.presentation.ui.model.ExerciseItem
import kotlinx.coroutines.launch

/**
 * Top-level and shared: every value and time field of every card attaches this one requester. It
 * must be assigned before RunExerciseCard first composes, or reading it throws
 * UninitializedPropertyAccessException.
 */
lateinit var focusRequester: FocusRequester

// Draws one exercise card: a header row, then one row per set with its value and time
// fields, a delete control and, on the last set, an add control.
@Composable
fun RunExerciseCard(exercise: ExerciseItem, workoutViewModel: WorkoutViewModel,
                    exerciseIdx: Int){
    // Header weights are 1, 2, 2 and 2, a total of 7. This matches each set row's 1, 2, 2, 1 and
    // 1, so the titles line up with the label, value and time columns.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Box(Modifier.weight(1f)
        ){
            Text(
                text = stringResource(id = R.string.set_title),
                modifier = Modifier.align(Alignment.Center),
                color = white,
                fontSize = 10.sp

            )
        }

        Box(Modifier.weight(2f).fillMaxSize(
        ) ){
            Text(
                text = workoutViewModel.getDistanceStr(LocalContext.current),
                modifier = Modifier.align(Alignment.Center),
                color = white,
                fontSize = 10.sp

            )
        }

        Box(Modifier.weight(2f).
            fillMaxSize()
        ){

            Text(
                text = stringResource(id = R.string.time_title),
                modifier = Modifier.align(Alignment.Center),
                color = white,
                fontSize = 10.sp
            )
        }
        // This empty weight-2 box spans the delete and add columns, which are weight 1 each in the
        // set rows.
        Box(Modifier.weight(2f)){
        }
    }

    Column(
        modifier = Modifier.padding(top = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // i is the 1-based set number: it is shown as the row label and compared with sets.size to
        // find the last row. The input callbacks run later, when i has reached sets.size, so they
        // pass setIdx + 1 to updateValue and updateTime; deleteSet receives the 0-based setIdx.
        var i = 0
        // setIdx is 0-based and is captured by each row's callbacks. For example, the second set
        // has setIdx 1, so its fields report set 2 to the view model.
        exercise.sets.forEachIndexed { setIdx, set ->
            key(set) {
            i+=1
            // Keyed by the set, so these field texts follow their set when an earlier one is deleted;
            // they start from the set's stored values, so they show again when the screen returns.
            val tvValue = remember { mutableStateOf(set.value.toString().toIntOrDoubleString()) }
            val timeValue = remember { mutableStateOf(set.time.toString().toIntOrDoubleString()) }

            Row(modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
                ) {
                Box(
                    Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .align(Alignment.CenterVertically)
                ){
                    // Shows the running 1-based number with a trailing dot, so the third set reads
                    // "3.".
                    Text(
                        text = "$i.",
                        modifier = Modifier.align(Alignment.Center),
                        color = white,
                        fontSize = 30.sp
                    )
                }
                Box(Modifier
                    .weight(2f)
                    .align(Alignment.CenterVertically)
                ){
                    MyInputEditText(
                        value = tvValue.value,
                        modifier =
                    Modifier
                        .align(Alignment.Center)
                        .focusRequester(focusRequester),
                        onValueChange = {input ->
                            if(isDouble(input)) {
                                // The field's text only changes when isDouble accepts the input.
                                // Rejected keystrokes leave the previous text on screen and send
                                // nothing to the view model.
                                tvValue.value = input
                                if (input.isEmpty())
                                    workoutViewModel.updateValue(0.0,
                                        exerciseIdx,
                                        setIdx + 1
                                    )
                                else{
                                    // Non-empty text is parsed as it stands. For example, "12.5"
                                    // is sent as 12.5 for this exercise and set.
                                    workoutViewModel.updateValue(input.toDouble(),
                                        exerciseIdx,
                                        setIdx + 1
                                    )
                                }

                            }
                        },
                        shape = RoundedCornerShape(4.dp),
                        textStyle = TextStyle(fontSize = 18.sp, textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        enabled = true,
                    )

                }

                Box(Modifier
                    .weight(2f)
                    .align(Alignment.CenterVertically)
                ){
                    MyInputEditText(
                        value = timeValue.value,
                        modifier =
                        Modifier
                            .align(Alignment.Center)
                            .focusRequester(focusRequester),
                        onValueChange = {input ->
                            if(isDouble(input)) {
                                // Mirrors the value field: the time text changes only when
                                // isDouble accepts the input, and the number goes to updateTime
                                // instead.
                                timeValue.value = input
                                if (input.isEmpty())
                                    // An emptied time field is saved as 0.0 rather than parsed.
                                    workoutViewModel.updateTime(0.0,
                                        exerciseIdx,
                                        setIdx + 1
                                    )
                                else{
                                    workoutViewModel.updateTime(input.toDouble(),
                                        exerciseIdx,
                                        setIdx + 1
                                    )
                                }

                            }

                        },
                        shape = RoundedCornerShape(4.dp),
                        textStyle = TextStyle(fontSize = 18.sp, textAlign = TextAlign.Center),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        enabled = true,
                    )
                }
                // Delete column, weight 1. It is present on every row, including the last.
                Box(
                    Modifier
                        .weight(1f)
                   ){

                    Image(painter = painterResource(
                                id = R.drawable.delete_icon
                            ),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(40.dp)
                            .align(Alignment.CenterEnd)
                            .clickable {
                                // Removing the set changes exercise.sets, so the list recomposes
                                // with renumbered labels. Each remaining row keeps its own field
                                // text through key(set).
                                workoutViewModel.deleteSet(exerciseIdx, setIdx)
                            },
                            colorFilter = ColorFilter.tint(white)
                        )
                }
                // Only the final row gets the add control. With three sets, i is 1, 2 and 3 in
                // turn, so only the third row matches sets.size.
                if (i==exercise.sets.size){
                    Box(
                        Modifier
                            .weight(1f)
                    ) {
                        Image(
                            imageVector = Icons.Filled.Add,
                            contentDescription = stringResource(id = R.string.add_measure),
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.CenterEnd)
                                .clickable {
                                    // addEmptySet receives the whole exercise object together with
                                    // its index. The new set appears after the view model's state
                                    // changes and the card recomposes.
                                    workoutViewModel.addEmptySet(
                                        exercise,
                                        exerciseIdx
                                    )
                                    // Focus is cleared only when exerciseIdx equals the number of
                                    // exercises in workoutState at the moment of the click. For
                                    // any other index, focus is left as it is.
                                    if (exerciseIdx == workoutViewModel.workoutState.value.exercises.size) {
                                        focusManager.clearFocus()
                                    }
                                    // The scroll runs in a launched coroutine, so the click
                                    // handler returns without waiting for it to finish.
                                    coroutineScope.launch {
                                        scrollToLastExercise(workoutViewModel)
                                    }
                                },
                            colorFilter = ColorFilter.tint(white)
                        )
                    }
                }else{
                    // This placeholder on rows without the add icon keeps their total weight at 7,
                    // so their columns line up with the last row and the header.
                    Box(
                        Modifier
                            .weight(1f)
                    ) {
                    }
                }
            }
            }

        }
    }
}
