/*
 * Shows a Compose dialog that collects an exercise's name, type and calories burned per unit, then
 * builds an ExerciseEntry when Add is pressed with a non-empty name. The form state lives in
 * remembered MutableState values owned by AddNewExercise. RadioGroup reports each choice back
 * through onSelect, which updates the shared type state. That state drives the calorie label
 * through getCaloriesBurnedDescription, which asks the WorkoutViewModel for the distance unit text
 * when the type is neither Reps nor Time.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.data.db.entry.ExerciseEntry
import com.meltavia.weighttracker.domain.util.ExerciseType
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.gray
import com.meltavia.weighttracker.presentation.ui.red
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.presentation.ui.composables.InputEditText
import com.meltavia.weighttracker.presentation.ui.composables.MyInputEditText
import com.meltavia.weighttracker.presentation.ui.workout.WorkoutViewModel
import com.meltavia.weighttracker.util.Extensions

/**
 * Dialog for creating an exercise. Pressing Add builds the ExerciseEntry with isDefault = false
 * and passes it to onAdd. The dialog does not close itself, so closing after an add or a dismiss
 * is left to the caller.
 */
@Composable
fun AddNewExercise(
    onAdd: (ExerciseEntry) -> Unit,
    onDismiss: () -> Unit,
    workoutViewModel: WorkoutViewModel
) {
    // The localized default is read during composition and seeds the name once, so Add works
    // without any typing; remember keeps that first value even if the string resource later
    // resolves differently.
    val newExerciseName = stringResource(R.string.new_exercise)
    val exerciseName = remember { mutableStateOf(newExerciseName) }
    // Reps is the initial choice, so the calorie label first shows the per-repetition wording.
    val exerciseType = remember { mutableStateOf(ExerciseType.Reps) }
    val burnedCalories = remember { mutableStateOf("") }
    // Only a press of Add with an empty name sets this flag, and nothing clears it.
    val isError = remember { mutableStateOf(false) }
    // Corner radius for the dialog's own shape, applied at the end of the AlertDialog call.
    val roundedShape = 12.dp
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    if (exerciseName.value.isNotEmpty()) {
                        if (burnedCalories.value.isEmpty()) burnedCalories.value = "0.0"
                        // Each qualifying press calls onAdd once with a newly built entry. The
                        // name, type and calories are read from state at the moment of the press.
                        onAdd(
                            ExerciseEntry(
                                name = exerciseName.value,
                                type = exerciseType.value,
                                calories = burnedCalories.value.toDouble(),
                                isDefault = false
                            )
                        )
                    } else isError.value = true
                },
                content = AddNewExerciseSlots.confirmLabel
            )
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = AddNewExerciseSlots.cancelLabel)
        },
        title = AddNewExerciseSlots.title,
        text = {
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        stringResource(id = R.string.exercise_name),
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically),
                        color = white
                    )
                    // An edit that would make the name longer than 64 characters is rejected
                    // whole. For example, pasting 10 characters into a 60-character name leaves
                    // the old 60 characters in place.
                    MyInputEditText(
                        exerciseName.value, modifier = Modifier
                            .padding(start = 4.dp)
                            .weight(2f)
                            .height(32.dp)
                            .align(Alignment.CenterVertically), onValueChange = {
                            if (it.length <= 64) exerciseName.value = it
                        },
                        shape = RoundedCornerShape(4.dp),
                        textStyle = TextStyle(fontSize = 18.sp, textAlign = TextAlign.Center),
                        singleLine = true
                    )
                }
                // This message appears after Add is pressed with an empty name, until a name is typed.
                if (isError.value && exerciseName.value.isEmpty()) Text(
                    stringResource(R.string.no_exercise_name),
                    color = red
                )
                // The second row pairs the type label with the radio group. Both use the same 1:2
                // weight split as the name row, so the columns line up.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)) {
                    Text(
                        stringResource(R.string.exercise_type),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        color = white
                    )

                    // The option order follows the declaration order of ExerciseType. onSelect
                    // writes back into exerciseType, which makes the label below and the saved
                    // entry follow the choice.
                    RadioGroup(
                        options = ExerciseType.values().asList(),
                        selected = exerciseType.value,
                        onSelect = { exerciseType.value = it },
                        modifier = Modifier
                            .weight(2f)
                            .align(Alignment.CenterVertically)
                    )
                }
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)) {
                    // This is recomputed on every recomposition from the current type, so
                    // switching from Reps to Time changes the label text.
                    val description =
                        getCaloriesBurnedDescription(
                            exerciseType.value,
                            LocalContext.current,
                            workoutViewModel
                        )
                    Text(
                        text = description,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        color = white
                    )
                    // Only text that passes isDouble is accepted, and it is then rewritten by
                    // toIntOrDoubleString before it is stored. Rejected keystrokes leave the
                    // previous value in place.
                    InputEditText(
                        burnedCalories.value,
                        modifier = Modifier
                            .weight(2f)
                            .height(32.dp)
                            .padding(top = 4.dp)
                            .align(Alignment.CenterVertically),
                        onValueChange = {
                            if (isDouble(it))
                                burnedCalories.value = with(Extensions) { it.toIntOrDoubleString() }
                        },
                        shape = RoundedCornerShape(4.dp),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                }
            }
        },
        shape = RoundedCornerShape(roundedShape),
        backgroundColor = gray
    )
}

/**
 * Draws one row per option inside a card. The selection is tracked locally and is also reported
 * through onSelect. An empty options list renders an empty card.
 */
@Composable
private fun RadioGroup(
    options: List<ExerciseType> = listOf(),
    selected: ExerciseType,
    onSelect: (ExerciseType) -> Unit,
    modifier: Modifier
) {
    // This copy is seeded from selected only on first composition. Because remember has no key, a
    // later change to selected from the caller does not move the highlighted button.
    val currentSelectedItem = remember { mutableStateOf(selected) }
    Card(
        modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = dark_gray,
        elevation = 8.dp
    ) {

        Column {
            options.forEach { item ->
                Row(modifier = Modifier
                    .padding(5.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    // With onClick set to null the button itself does not handle taps. Only the
                    // text beside it changes the selection.
                    RadioButton(selected = (item == currentSelectedItem.value), onClick = null, colors = RadioButtonDefaults.colors(selectedColor = white))
                    val txt = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = white,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // nameStr is passed to stringResource, so each option's label comes
                            // from a string resource. The added spaces pad the label on both
                            // sides.
                            append("  ${stringResource(item.nameStr)}  ")
                        }
                    }
                    // The caller is notified before the local highlight changes. Both updates
                    // happen in the same click, so they are drawn together on the next
                    // recomposition.
                    ClickableText(
                        text = txt,
                        modifier = Modifier.fillMaxWidth(), onClick = {
                            onSelect(item)
                            currentSelectedItem.value = item
                        })
                }

            }
        }
    }
}


/**
 * Chooses the calorie label for a type. Reps uses the per-repetition text and Time uses the
 * per-minute text. Every other type falls to the else branch, which formats the view model's
 * distance unit string into the per-distance-unit text.
 */
private fun getCaloriesBurnedDescription(
    exerciseType: ExerciseType,
    context: Context,
    workoutViewModel: WorkoutViewModel
): String {
    return when {
        (exerciseType == ExerciseType.Reps) -> context.getString(R.string.burned_calories_per_one_time)
        (exerciseType == ExerciseType.Time) -> context.getString(R.string.burned_calories_in_one_minute)
        else -> context.getString(
            R.string.burned_calories_in_one_distance_unit,
            workoutViewModel.getDistanceStr(context)
        )
    }
}
