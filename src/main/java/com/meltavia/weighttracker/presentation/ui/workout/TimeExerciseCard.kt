/*
 * Renders one time-based exercise as a header row plus one row per set, each with a row number, an
 * editable time field and a delete icon, with an add icon only on the last row. Typed text is
 * filtered by isDouble and then sent to WorkoutViewModel.updateTime. The delete and add icons call
 * deleteSet and addEmptySet, and the add path scrolls the list after a short delay. Each row keeps
 * its own text state, keyed by its set. isInt is a digits-only check kept beside isDouble.
 */
package com.meltavia.weighttracker.presentation.ui.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.util.Extensions.toIntOrDoubleString
import com.meltavia.weighttracker.presentation.ui.composables.MyInputEditText
import com.meltavia.weighttracker.presentation.ui.model.ExerciseItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * item is this exercise's position, passed to every view-model call as exerciseItem or
 * exerciseNum; the rows are rebuilt from exercise.sets on each composition.
 */
@Composable
fun TimeExerciseCard(
    exercise: ExerciseItem,
    workoutViewModel: WorkoutViewModel,
    item: Int
) {
    // The header weights 1:4:2 line up with the set rows below, whose last two slots (delete icon,
    // then add icon or spacer) take weight 1 each.
    Row(modifier = Modifier) {
        Box(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(id = R.string.set_title),
                fontSize = 10.sp,
                color = white,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        Box(
            modifier = Modifier
                .weight(4f)
                .fillMaxSize()
        ) {
            Text(
                text = stringResource(id = R.string.time_title),
                fontSize = 10.sp,
                color = white,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        Box(modifier = Modifier.weight(2f))
    }
    Column(modifier = Modifier.padding(top = 6.dp)) {
        // A plain local that is reset on every composition and counts rows as they are emitted, so
        // the first set is 1, the second is 2, and so on.
        var counter = 0
        for (index in exercise.sets.indices) {
            val set = exercise.sets[index]
            key(set) {
            // Keyed by the set, so each row's text stays with its set when an earlier one is deleted;
            // it starts from the set's stored time, so it shows again when the screen returns.
            val measureValue = remember { mutableStateOf(set.time.toString().toIntOrDoubleString()) }
            counter += 1
            // Number of this row, kept for the input callback
            val setNumber = counter
            Row(modifier = Modifier.padding(top = 8.dp)) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxSize()
                        .align(Alignment.CenterVertically)
                ) {
                    // Shows counter as it stands while this row composes, the same value captured
                    // in setNumber.
                    Text(
                        text = "$counter.",
                        fontSize = 30.sp,
                        color = white,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                Box(
                    modifier = Modifier
                        .weight(4f)
                        .align(Alignment.CenterVertically)
                ) {
                    MyInputEditText(
                        value = measureValue.value,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .focusRequester(focusRequester),
                        onValueChange = { newValue: String ->
                            if (isDouble(newValue)) {
                                // Only text that passes isDouble is stored, so a rejected
                                // keystroke leaves the field as it was; "12." and "12.5" are
                                // accepted, while ".5" and "1.2.3" are rejected.
                                measureValue.value = newValue
                                if (measureValue.value.isNotEmpty())
                                    // setItem here is the 1-based row number, so the first row
                                    // sends 1.
                                    workoutViewModel.updateTime(
                                        value = measureValue.value.toDouble(),
                                        exerciseItem = item,
                                        setItem = setNumber
                                    )
                                else
                                    workoutViewModel.updateTime(
                                        value = 0.0,
                                        exerciseItem = item,
                                        setItem = setNumber
                                    )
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
                        )
                    )
                }
                Box(modifier = Modifier.weight(1f)) {
                    // The delete icon is decorative to accessibility services because its
                    // contentDescription is empty.
                    Image(
                        painter = painterResource(id = R.drawable.delete_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(40.dp)
                            .align(Alignment.CenterEnd)
                            .clickable(
                                onClick = {
                                    workoutViewModel.deleteSet(
                                        exerciseItem = item,
                                        setItem = index
                                    )
                                }
                            ),
                        colorFilter = ColorFilter.tint(white)
                    )
                }
                // This is true only for the last row; with three sets, only the third row gets the
                // add icon.
                if (counter == exercise.sets.size) {
                    Box(modifier = Modifier.weight(1f)) {
                        Image(
                            imageVector = Icons.Filled.Add,
                            contentDescription = stringResource(R.string.add_measure),
                            modifier = Modifier
                                .size(40.dp)
                                .align(Alignment.CenterEnd)
                                .clickable(
                                    onClick = {
                                        workoutViewModel.addEmptySet(
                                            exercise = exercise,
                                            exerciseNum = item
                                        )
                                        if (item == workoutViewModel.workoutState.value.exercises.size)
                                            focusManager.clearFocus()
                                        coroutineScope.launch {
                                            // The short wait gives the newly added row time to be
                                            // laid out, so the list already includes it when the
                                            // scroll starts.
                                            delay(100)
                                            // Scrolls to the item index that equals the current
                                            // number of exercises, read after addEmptySet has run.
                                            listState.animateScrollToItem(workoutViewModel.workoutState.value.exercises.size)
                                        }
                                    }
                                ),
                            colorFilter = ColorFilter.tint(white)
                        )
                    }
                } else {
                    // This empty spacer has the same weight as the add slot, so the time fields in
                    // earlier rows stay as wide as the field in the last row.
                    Box(modifier = Modifier.weight(1f))
                }
            }
            }
        }
    }
}

// Digits with at most one '.', with digits before it; empty text passes
fun isDouble(num: String): Boolean {
    // Traced: "12.5" splits into ["12","5"] and passes. ".5" fails because its first part is empty
    // and the text is not. "1.2.3" has three parts and fails. "" passes every check, and the final
    // all() check rejects letters and any sign or separator.
    return num.split(".").size <= 2 &&
            num.split(",").size == 1 &&
            num.split("-").size == 1 &&
            num.split(" ").size == 1 &&
            (num.split(".")[0].isNotEmpty() || num.isEmpty()) &&
            num.all { it in '0'..'9' || it == '.' }
}

// Digits only: no '.', ',', '-' or space in the text
fun isInt(num: String): Boolean {
    // An empty string passes, because splitting "" yields one part. "12" passes, while "1.0",
    // "-3" and letters fail.
    return num.split(".").size == 1 &&
            num.split(",").size == 1 &&
            num.split("-").size == 1 &&
            num.split(" ").size == 1 &&
            num.all { it in '0'..'9' }
}
