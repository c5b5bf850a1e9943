/*
 * Shows a dialog for entering or editing one measurement value on a given date, in the unit of its
 * measurement type. The field's state is seeded from a value passed back in or from the existing
 * measurement, filtered on each keystroke through isDouble and a length limit, and parsed to Float
 * only when confirm is pressed. Confirm, remove and cancel each run their callback and then
 * onDismiss. Tapping the date hands the current value to onChangeDate without calling onDismiss.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.presentation.ui.composables.InputEditText
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.util.Date
import com.meltavia.weighttracker.util.Extensions.toIntOrDoubleString
import com.meltavia.weighttracker.util.Extensions.toIntString

/**
 * Character cap on typed text, counting the point and decimals: "12.345" (6 characters) is
 * accepted, while "12.3456" (7) is rejected.
 */
const val maxMeasurementValueLength = 6
/**
 * existingMeasurement switches between editing and adding: with it, confirm passes its id and a
 * remove button appears; without it, the id passed is null. A non-null defaultValue takes priority
 * over the existing measurement's stored value.
 */
@Composable
fun AddMeasurementValueDialog(
    existingMeasurement: Measurement? = null,
    defaultValue: String? = null,
    measurementType: MeasurementTypeUI,
    measurementDate: Date,
    onDismiss: () -> Unit = {},
    onAddMeasurement: (MeasurementTypeUI, Float, Date, Long?) -> Unit,
    onRemoveMeasurement: (Measurement) -> Unit = {},
    onChangeDate: (Float?) -> Unit = {},
){
    // remember has no keys, so defaultValue seeds the state only on first composition; later
    // changes reach the field only through the assignments below.
    val value = remember{ mutableStateOf(defaultValue ?: "") }
    // The literal text "null" counts as no value and clears the field; like the next check, this
    // runs on every recomposition.
    if(defaultValue == "null")
        value.value = ""
    // An existing measurement fills the field unless a value came back from the date picker, and
    // this runs on every recomposition, so its stored value is written back into the field each time.
    if(existingMeasurement != null && defaultValue == null)
        value.value = existingMeasurement.value.toString().toIntOrDoubleString()

    // Confirm is enabled only for non-empty text, and it parses the field with toFloat before
    // dismissing.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onAddMeasurement(measurementType, value.value.toFloat(), measurementDate, existingMeasurement?.id)
                    onDismiss()
                },
                content = {Text(stringResource(id = R.string.action_yes), color = white)},
                enabled = value.value != ""
            )
        },
        dismissButton = {
            if(existingMeasurement != null) {
                // Remove exists only for a stored measurement and passes that same object back to
                // the caller.
                TextButton(
                    onClick = {
                        onRemoveMeasurement(existingMeasurement)
                        onDismiss()
                    },
                    content = { Text(stringResource(R.string.action_remove), color = white) }
                )
            }
            TextButton(
                onClick = onDismiss,
                content = { Text(stringResource(id = R.string.action_cancel), color = white) }
            )
        },
        title = {
            Row {
                // Weights 3 and 2 give the type description three fifths of the title row and the
                // date two fifths.
                Box(modifier = Modifier
                    .weight(3f)
                    .fillMaxSize()){
                    Text(
                        text = stringResource(measurementType.type.measurementDescription),
                        color = white,
                        fontSize = 18.sp,
                        modifier = Modifier.align(Alignment.CenterStart)
                    )
                }
                Box(modifier = Modifier
                    .weight(2f)
                    .fillMaxSize()){
                    // Tapping the date passes the typed text as a Float, or null when it is empty
                    // or does not parse, and leaves the dialog open.
                    Text(
                        text = measurementDate.toDateString(),
                        color = white,
                        fontSize = 16.sp,
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .clickable { onChangeDate(value.value.toFloatOrNull()) }
                    )
                }
            }
        },
        text = {
            Column {
                Row {
                    // Weights 8 and 1 leave the unit label a ninth of the input row.
                    InputEditText(
                        value = value.value,
                        modifier = Modifier
                            .weight(8f)
                            .height(32.dp)
                            .padding(top = 4.dp),
                        onValueChange = {
                            // Accept input within the length limit, or any input shorter than the current whole part
                            if ((it.length <= maxMeasurementValueLength ||
                                        it.length < value.value.ifEmpty { "0" }.toDouble().toIntString().length) &&
                                isDouble(it)
                            ) {
                                // The stored text is the toIntOrDoubleString result, not the raw
                                // keystroke. Example: with the field at "123456", typing a seventh
                                // digit gives length 7. That is over the cap of 6 and not below
                                // the whole-part length of 6, so it is dropped. Deleting back to
                                // "12345" gives length 5, which passes.
                                value.value = it.toIntOrDoubleString()
                            }
                        },
                        shape = RoundedCornerShape(4.dp),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                    )
                    Text(
                        text = measurementType.unit,
                        color = white,
                        fontSize = 14.sp,
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 2.dp)
                            .align(Alignment.CenterVertically)
                    )
                }
            }
        },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = dark_gray
    )
}

/**
 * Digits with at most one point, so accepted text other than "." parses as a number.
 */
fun isDouble(num: String): Boolean {
    // Splitting on "." gives one more part than there are points, so "1.2.3" yields 3 parts and
    // fails. The final all() check on its own already rejects commas, dashes and spaces. An empty
    // string passes, which lets the user clear the field.
    return  num.split(".").size <= 2 && // contains 0 or 1 points
            num.split(",").size == 1 && // contains 0 commas
            num.split("-").size == 1 && // contains 0 dashes
            num.split(" ").size == 1 && // contains 0 spaces
            num.all { it in '0'..'9' || it == '.' }
}
