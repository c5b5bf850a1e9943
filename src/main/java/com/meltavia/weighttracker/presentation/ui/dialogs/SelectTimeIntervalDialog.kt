/*
 * Shows a dialog for picking one time interval from a given list. The AlertDialog's text slot
 * holds RadioGroup, which draws one row per interval and marks the row equal to the remembered
 * selection. Tapping a row's label passes that interval to onAdd and then calls onDismiss, the
 * same callback used when the dialog is dismissed from outside.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.white

@Composable
fun SelectTimeIntervalDialog(
    timeIntervals: List<TimeInterval>,
    defaultValue: TimeInterval,
    onAdd: (TimeInterval) -> Unit,
    onDismiss: () -> Unit
) {
    // The dismiss button is empty, so closing without a choice goes through onDismissRequest, such
    // as a tap outside the dialog or the back action.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = SelectTimeIntervalDialogSlots.emptyConfirmButton,
        dismissButton = {},
        title = SelectTimeIntervalDialogSlots.title,
        text = {
            RadioGroup(
                radioOptions = timeIntervals,
                defaultValue = defaultValue,
                onAdd = onAdd,
                onDismiss = onDismiss
            )
        },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = dark_gray
    )
}


@Composable
private fun RadioGroup(
    radioOptions: List<TimeInterval> = emptyList(),
    defaultValue: TimeInterval,
    onAdd: (TimeInterval) -> Unit,
    onDismiss: () -> Unit
) {
    // Only the value is destructured, so the selection is set once from defaultValue and kept
    // across recompositions; a later defaultValue does not move the mark.
    val (selectedOption) = remember {
        mutableStateOf(defaultValue)
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = dark_gray,
        elevation = 8.dp
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty list draws no rows, leaving only the card, and the dialog can then close
            // only through dismissal.
            radioOptions.forEach { interval ->
                Row(
                    modifier = Modifier.padding(5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With onClick null the button only shows whether this row matches the
                    // selection; the label text handles taps.
                    RadioButton(
                        selected = (interval == selectedOption),
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = white
                        )
                    )
                    val annotatedText = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = white, fontWeight = FontWeight.Bold)) {
                            // description is used as a string resource id, and the two spaces on
                            // each side pad the label away from the button.
                            append("  " + stringResource(interval.description) + "  ")
                        }
                    }
                    // Filling the width makes the rest of the row tappable; onAdd runs before
                    // onDismiss, so the caller gets the choice before the dialog is told to close.
                    ClickableText(text = annotatedText,
                        modifier = Modifier
                            .fillMaxWidth(),
                        onClick = {
                            onAdd(interval)
                            onDismiss()
                        }
                    )

                }

            }
        }
    }

}
