/*
 * Draws the editable set list for one exercise: a header row of column titles, then one row per
 * entry of exercise.sets with a number, a weight field, a repeats field, a delete icon and, on the
 * final row only, an add icon. Typed text lives in per-set Compose state. Each accepted edit goes
 * straight to WorkoutViewModel through updateWeighting or updateRepeats, along with item and the
 * set's 1-based position. Deleting and adding sets also go through the view model. The card reads
 * exercise.sets on every composition, so its rows follow whatever list it is given next.
 */
package com.meltavia.weighttracker.presentation.ui.workout

import android.content.Context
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import com.meltavia.weighttracker.presentation.ui.model.ExerciseItem
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.util.Extensions.toIntOrDoubleString
import kotlinx.coroutines.launch

// Card listing the sets of one exercise: a header row, then one row per set with
// weight and repeat inputs, a delete button and, on the last row, an add button.
@Composable
fun RepsExerciseCard(exercise: ExerciseItem,
                     workoutViewModel: WorkoutViewModel,
                     item: Int, ) {

    // Read on each composition so getWeighing can build the weight column title with the current
    // Context.
    val context: Context = LocalContext.current

    // Header row. Its weights 1, 2, 2 and 2 add up to 7, the same total as a set row's 1, 2, 2, 1
    // and 1, so each title sits above its column.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier.weight(1f)
        )
        {
            Text(
                text = stringResource(id = R.string.set_title),
                modifier = Modifier
                    .align(Alignment.Center),
                color = white,
                fontSize = 10.sp

            )
        }
        Box(
            modifier = Modifier
                .weight(2f)
                .fillMaxSize()
        )
        {
            Text(
                text = workoutViewModel.getWeighing(context),
                modifier = Modifier
                    .align(Alignment.Center),
                color = white,
                fontSize = 10.sp

            )
        }
        Box(
            modifier = Modifier
                .weight(2f)
                .fillMaxSize()
        )
        {
            Text(
                text = stringResource(id = R.string.reps),
                modifier = Modifier
                    .align(Alignment.Center),
                color = white,
                fontSize = 10.sp

            )
        }
        // Empty box of weight 2 spans the delete and add columns (1 + 1) of the rows below, which
        // keeps the titles aligned.
        Box(
            modifier = Modifier.weight(2f)
        )
    }
    Column (
        modifier =
            Modifier.padding(top = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Counts rows as they are composed, so each set is numbered from 1. With three sets the
        // rows show 1., 2. and 3.
        var orderNum = 0
        for (index in exercise.sets.indices) {
            key(exercise.sets[index]) {
            // Incremented inside key so the counter advances once per set. setNumber copies it
            // because the input lambdas run later, when orderNum already holds the final count.
            orderNum++
            val setNumber = orderNum
            // Keyed by the set above, so each set keeps its own texts when an earlier set is deleted;
            // they start from the set's stored values, so they show again when the screen returns.
            val weight = remember { mutableStateOf(exercise.sets[index].weighting.toString().toIntOrDoubleString()) }
            // A stored count of 0 shows as an empty field rather than "0", so a fresh set starts
            // blank.
            val repeats = remember { mutableStateOf(if (exercise.sets[index].repeats == 0) "" else exercise.sets[index].repeats.toString()) }

            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .align(Alignment.CenterVertically)
                )
                {
                    // Read while composing, so this label always matches setNumber for the row.
                    Text(
                        text = "$orderNum.",
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = white,
                        fontSize = 30.sp
                    )
                }

                Box(
                    modifier = Modifier
                        .weight(2f)
                        .align(Alignment.CenterVertically)
                )
                {
                    // Weight field. The text changes only when isDouble accepts the new input, so
                    // a rejected keystroke leaves both the field and the view model unchanged.
                    // Both fields attach the same focusRequester.
                    MyInputEditText(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .focusRequester(focusRequester),
                        value = weight.value,
                        onValueChange = {
                            if (isDouble(it)) {
                                weight.value = it
                                // Clearing the field stores 0.0 for this set, so an empty field
                                // and a typed 0 reach the view model as the same value.
                                if (it.isNotEmpty()) {
                                    // setNumber counts from 1, so editing the second row sends 2
                                    // together with this card's item.
                                    workoutViewModel.updateWeighting(
                                        it.toDouble(),
                                        item,
                                        setNumber
                                    )
                                } else {
                                    workoutViewModel.updateWeighting(
                                        0.0,
                                        item,
                                        setNumber
                                    )
                                }
                            }
                                        },
                        shape = RoundedCornerShape(4.dp),
                        textStyle = TextStyle(
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center
                        ),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(2f)
                        .align(Alignment.CenterVertically)
                )
                {
                    // Repeats field follows the same flow as the weight field. It filters with
                    // isInt and sends whole numbers.
                    MyInputEditText(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .focusRequester(focusRequester),
                        value = repeats.value,
                        onValueChange = {
                            if (isInt(it)) {
                                repeats.value = it
                                // An emptied field sends 0. That is also the value that makes the
                                // field start blank when the set is composed again.
                                if (it.isNotEmpty()) {
                                    workoutViewModel.updateRepeats(
                                        it.toInt(),
                                        item,
                                        setNumber
                                    )
                                } else {
                                    workoutViewModel.updateRepeats(
                                        0,
                                        item,
                                        setNumber
                                    )
                                }
                            }
                        },
                        shape = RoundedCornerShape(4.dp),
                        textStyle = TextStyle(
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center
                        ),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number
                        ),
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                )
                {
                    Image(
                        painter = painterResource(id = R.drawable.delete_icon),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .size(40.dp)
                                .align(Alignment.CenterEnd)
                                .clickable {
                                    // Unlike the update calls, this passes index, which counts
                                    // from 0. Deleting the second row sends 1.
                                    workoutViewModel.deleteSet(item, index)
                                },
                        colorFilter = ColorFilter.tint(white)
                    )
                }

                // Only the row whose number equals the set count, the last one, gets the add icon.
                // An empty sets list draws no rows and therefore no add icon.
                if (orderNum == exercise.sets.size) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                    ) {
                        Image(
                            imageVector = Icons.Filled.Add,
                            contentDescription = stringResource(id = R.string.add_measure),
                            modifier =
                                Modifier
                                    .size(40.dp)
                                    .align(Alignment.CenterEnd)
                                    .clickable {
                                        // Adds a set to this exercise through the view model. The
                                        // new row appears once the card is composed with the
                                        // longer list.
                                        workoutViewModel.addEmptySet(exercise, item)
                                        // Scrolling happens only when item equals the number of
                                        // exercises in workoutState. Other cards just gain the new
                                        // row.
                                        if (item == workoutViewModel.workoutState.value.exercises.size) {
                                            // Runs in coroutineScope, so the click handler returns
                                            // at once and the focus clearing and scrolling happen
                                            // afterwards.
                                            coroutineScope.launch {
                                                clearFocusThenScrollToLastExercise(workoutViewModel)
                                            }
                                        }
                                    },
                            colorFilter = ColorFilter.tint(white)
                        )
                    }
                } else {
                    // Other rows get an empty box of the same weight, so their delete icons line
                    // up with the last row's.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                    )
                }
            }
            }
        }
    }

}
