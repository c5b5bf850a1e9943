/*
 * Shows one measurement's screen as a scrolling column: a top bar, a header with an add button, a
 * chart and a history list, all read from values held by the view model. Most user actions do not
 * change state here; they send MeasurementEvent objects to the view model, and the view model's
 * current dialogState decides which dialog, if any, is drawn above the list. A dialog is opened by
 * putting a DialogState into the view model, and the time interval dialog is closed by setting it
 * back to DialogState.None.
 */
package com.meltavia.weighttracker.presentation.ui.measurement

import android.graphics.Typeface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.presentation.ui.composables.DialogUtil
import com.meltavia.weighttracker.presentation.ui.composables.MeasurementChart
import com.meltavia.weighttracker.presentation.ui.composables.MeasurementHistoryCard
import com.meltavia.weighttracker.presentation.ui.dialogs.SelectTimeIntervalDialog
import com.meltavia.weighttracker.presentation.ui.util.DialogState

import java.time.LocalDateTime

/**
 * The name is turned into a MeasurementType only for the title and the unit lookup, while the
 * chart data, the history list and the dialog state come from the view model.
 */
@Composable
fun MeasurementScreen(measurementName: String, measurementViewModel: MeasurementViewModel){

    val measurementChartData = measurementViewModel.measurementChartState.value.lineChartData
    val measurementHistory = measurementViewModel.measurementHistory.value
    val measurementType = MeasurementType.getMeasurementType(measurementName)
    val dialogState = measurementViewModel.dialogState.value
    // The branches exclude each other, so at most one dialog is drawn; any other state, such as
    // None, draws none.
    if(dialogState is DialogState.AddMeasurementValueDialogState){
        DialogUtil.ShowAddMeasurementValueDialog(measurementViewModel, dialogState)
    }
    else if(dialogState is DialogState.DatePickerDialogState){
        // Both uses of byDialogState are forced non-null, so a DatePickerDialogState must carry a
        // byDialogState whose date gives the picker its starting day, or composition throws.
        DialogUtil.ShowDatePickerDialog(measurementViewModel, dialogState.byDialogState!!, dialogState.byDialogState!!.date.asLocalDate)
    }
    else if(dialogState is DialogState.SelectTimeIntervalDialogState){
        // Every TimeInterval value is offered, along with the chart's current interval; choosing
        // one sends ChangeTimeInterval, while dismissing resets the dialog state to None.
        SelectTimeIntervalDialog(timeIntervals = TimeInterval.values().toList(), measurementViewModel.measurementChartState.value.timeInterval,
            onDismiss = {
            measurementViewModel.onEvent(MeasurementEvent.UpdateDialogState(DialogState.None))
        }, onAdd = {
            measurementViewModel.onEvent(MeasurementEvent.ChangeTimeInterval(it))
        })
    }

    // Gives the unit printed on each history card and the type handed to the edit dialog when a
    // card is tapped.
    val measurementTypeUI = measurementViewModel.getMeasurementTypeUI(measurementType)
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .padding(bottom = 60.dp)) {
        item {
            TopBarMenu(measurement = stringResource(measurementType.measurementDescription), measurementViewModel)
        }
        item {
            AddMeasurementMenu(measurementViewModel)
        }
        item {
            MeasurementChart(dataPoints = measurementChartData)
            Spacer(modifier = Modifier.padding(top = 12.dp))
        }
        // Each card receives its own entry and the entry after it, or null past the end: with
        // three entries, card index 2 gets getOrNull(3), which is null. Tapping a card opens the
        // add-value dialog filled with that entry and its date.
        items(measurementHistory.size){i ->
            MeasurementHistoryCard(measurement = measurementHistory[i], measurementLast = measurementHistory.getOrNull(i+1),
                measurementUnit = measurementTypeUI.unit, onClick = {
                val dialogState = DialogState.AddMeasurementValueDialogState(measurement = measurementHistory[i], date = measurementHistory[i].date, measurementType = measurementTypeUI)
                measurementViewModel.onEvent(MeasurementEvent.UpdateDialogState(dialogState))
            })
        }
    }
}

/**
 * The back icon calls navigateToBack on the view model directly, while the action icon opens the
 * interval picker by storing a new SelectTimeIntervalDialogState.
 */
@Composable
fun TopBarMenu(measurement: String, measurementViewModel: MeasurementViewModel){
    TopAppBar(
        title = {
            Text(text = measurement,
                color = white)
        },
            navigationIcon = {
        IconButton(onClick = { measurementViewModel.navigateToBack() },){
            MeasurementScreenSlots.backIcon()
        }
    },
        actions = {
            IconButton(onClick = {
                        measurementViewModel.onEvent(MeasurementEvent.UpdateDialogState(DialogState.SelectTimeIntervalDialogState()))
                    }) {
                Icon(painter = painterResource(R.drawable.time_interval_icon),
                    contentDescription = "", tint = white)
            }
        }
        ,backgroundColor = dark_gray)
}

/**
 * The label sits at the left and the add icon at the right, both placed inside one full-width Box.
 */
@Composable
fun AddMeasurementMenu(measurementViewModel: MeasurementViewModel){
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        Box(modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart) {
            val typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
            val fontFamily = FontFamily(typeface)
            Text(text = stringResource(R.string.history_of_measurements),
                modifier = Modifier.align(Alignment.CenterStart),
                color = white, fontSize = 12.sp, fontFamily = fontFamily, letterSpacing = 2.sp)
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = stringResource(R.string.history_of_measurements),
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // A new entry starts with no existing measurement and the current date and
                        // time. Its type comes from the view model's own measurementType, not from
                        // the name this screen was given.
                        val date =
                            com.meltavia.weighttracker.util.Date(
                                LocalDateTime.now()
                            )
                        val measurementTypeUI =
                            measurementViewModel.getMeasurementTypeUI(measurementViewModel.measurementType)
                        measurementViewModel.onEvent(
                            MeasurementEvent.UpdateDialogState(
                                DialogState.AddMeasurementValueDialogState(
                                    null,
                                    date = date,
                                    measurement = null,
                                    measurementType = measurementTypeUI
                                )
                            )
                        )
                    },
                tint = white
            )
        }
    }
}
