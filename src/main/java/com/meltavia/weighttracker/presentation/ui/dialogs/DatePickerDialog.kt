/*
 * Shows a modal date picker in the app's gray and white colours, opening on initialDate and
 * handing back the chosen day wrapped in the app's Date type. The dialog state is remembered, the
 * dialog and its buttons are declared, and show() then opens it; Cancel and an outside close both
 * call onDismiss.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.gray
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.util.Date
import com.vanpra.composematerialdialogs.MaterialDialog
import com.vanpra.composematerialdialogs.rememberMaterialDialogState
import com.vanpra.composematerialdialogs.datetime.date.DatePickerDefaults
import com.vanpra.composematerialdialogs.datetime.date.datepicker
import java.time.LocalDate

@Composable
fun DatePickerDialog(
    initialDate: LocalDate,
    onPickDate: (date: Date) -> Unit,
    onDismiss: () -> Unit = {}
){
    // The state is remembered, so it is kept across recompositions instead of being rebuilt each
    // time.
    val dialogState = rememberMaterialDialogState()
    MaterialDialog(
        dialogState = dialogState,
        backgroundColor = gray,
        buttons = {
            positiveButton("Ok", textStyle = TextStyle(white))
            negativeButton("Cancel", textStyle = TextStyle(white), onClick = onDismiss)
        },
        onCloseRequest = {
            onDismiss()
        }
    ) {
        // onDateChange fires only on Ok (the picker waits for the positive button), so onPickDate
        // runs once with the picked date and not when the dialog is cancelled.
        datepicker(
            initialDate = initialDate,
            colors = DatePickerDefaults.colors(
                headerTextColor = white,
                headerBackgroundColor = dark_gray
                ),
            onDateChange = { date ->
                onPickDate(Date(date))
            }
        )
    }
    // show() runs on every composition after the dialog is declared, so the dialog opens whenever
    // the caller composes DatePickerDialog.
    dialogState.show()
}
