// Stand-in for compose-material-dialogs' datepicker (no registry serves the API this app calls): only the members
// this app calls. It hands on to the platform's android.widget.DatePicker.
package com.vanpra.composematerialdialogs.datetime.date

import android.widget.DatePicker
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.vanpra.composematerialdialogs.MaterialDialogScope
import java.time.LocalDate

/** Held only: the platform picker draws its own header. */
class DatePickerColors(val headerTextColor: Color, val headerBackgroundColor: Color)

object DatePickerDefaults {
    @Composable
    fun colors(
        headerTextColor: Color = MaterialTheme.colors.onPrimary,
        headerBackgroundColor: Color = MaterialTheme.colors.primary
    ) = DatePickerColors(headerTextColor, headerBackgroundColor)
}

/** Calls onDateChange with the picked date when the positive button is pressed, or on every change. */
@Composable
fun MaterialDialogScope.datepicker(
    initialDate: LocalDate = LocalDate.now(),
    colors: DatePickerColors = DatePickerDefaults.colors(),
    waitForPositiveButton: Boolean = true,
    onDateChange: (LocalDate) -> Unit = {}
) {
    val onChange by rememberUpdatedState(onDateChange)
    val picker = remember { mutableStateOf<DatePicker?>(null) }
    AndroidView(factory = { context ->
        DatePicker(context).apply {
            init(initialDate.year, initialDate.monthValue - 1, initialDate.dayOfMonth) { _, year, month, day ->
                if (!waitForPositiveButton) onChange(LocalDate.of(year, month + 1, day))
            }
            picker.value = this
        }
    })
    if (waitForPositiveButton) SideEffect {
        positiveButtonCallbacks[picker] = { picker.value?.run { onChange(LocalDate.of(year, month + 1, dayOfMonth)) } }
    }
}
