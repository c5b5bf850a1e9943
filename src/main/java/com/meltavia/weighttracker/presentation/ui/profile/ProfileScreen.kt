/*
 * Builds the profile screen from three view models. It reads their current values, then shows at
 * most one measurement dialog and at most one dashboard dialog, each picked from its own dialog
 * state. It then lays out a scrolling list: an app bar, one card per last measurement, one chart
 * per added dashboard, and an add-widget button. User actions go back to the view models as events
 * or calls that change those dialog states and lists, which drives the next composition. A small
 * wrapper also hosts the platform sign-in button inside Compose.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.common.SignInButton
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.domain.util.TimeInterval
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.presentation.ui.composables.DialogUtil
import com.meltavia.weighttracker.presentation.ui.composables.MeasurementCard
import com.meltavia.weighttracker.presentation.ui.composables.MeasurementChart
import com.meltavia.weighttracker.presentation.ui.dialogs.DashboardDialog
import com.meltavia.weighttracker.presentation.ui.dialogs.SelectTimeIntervalDialog
import com.meltavia.weighttracker.presentation.ui.measurement.MeasurementEvent
import com.meltavia.weighttracker.presentation.ui.measurement.MeasurementViewModel
import com.meltavia.weighttracker.presentation.ui.util.DialogState
import com.meltavia.weighttracker.util.Date
import java.time.LocalDate
import java.time.LocalDateTime

@Composable
fun ProfileScreen(
    profileViewModel: ProfileViewModel,
    measurementViewModel: MeasurementViewModel,
    dashboardViewModel: DashboardViewModel
) {
    // These are the values taken at this composition, and the click lambdas below capture them, so
    // each click acts on the list as it was last drawn.
    val lastMeasurements = measurementViewModel.lastMeasurements.value
    val dialogState = measurementViewModel.dialogState.value
    val dashboardDialogState = dashboardViewModel.dialogState.value
    val context = LocalContext.current
    val dashboardValues = dashboardViewModel.dashboardValues.value
    // Only the four listed measurement dialog states show a dialog; any other state, including the
    // dashboard ones, falls through to Unit and shows nothing here.
    when(dialogState) {
        is DialogState.ConfirmActionDialogState -> {
            DialogUtil.ShowConfirmActionDialog(dialogState.action, measurementViewModel)
        }
        is DialogState.AddMeasurementValueDialogState -> {//Add/Update measurement value
            DialogUtil.ShowAddMeasurementValueDialog(measurementViewModel, dialogState)
        }
        is DialogState.AddMeasurementDialogState -> {
            // The date is taken from the clock at each composition, so the add dialog starts at
            // the current moment.
            DialogUtil.ShowAddMeasurementDialog(measurementViewModel, Date(LocalDateTime.now()))
        }
        is DialogState.DatePickerDialogState -> {
            // Precondition: a date picker state must carry the dialog that opened it, because the
            // !! throws a NullPointerException during composition if byDialogState is null.
            val parentDialogState = dialogState.byDialogState!!
            DialogUtil.ShowDatePickerDialog(measurementViewModel, parentDialogState, LocalDate.now())
        }
        else -> Unit
    }
    // This check is separate from the one above, so a measurement dialog and a dashboard dialog
    // can appear at the same time.
    when(dashboardDialogState) {
        is DialogState.DashboardDialogState -> {
            // The dialog offers only what getAddableDashboards returns, and a pick is added before
            // the dialog state is cleared.
            DashboardDialog(
                dashboards = dashboardViewModel.getAddableDashboards(),
                onAdd = { item ->
                    dashboardViewModel.addDashboard(item)
                    dashboardViewModel.closeDialog()
                },
                onDismiss = {
                    dashboardViewModel.closeDialog()
                },
            )
        }
        is DialogState.SelectTimeIntervalDialogState -> {
            // Every TimeInterval constant is offered, in declaration order, and the state's
            // default is preselected; a pick goes to updateTimeInterval and the dialog then
            // closes.
            SelectTimeIntervalDialog(
                timeIntervals = TimeInterval.values().toList(),
                defaultValue = dashboardDialogState.defaultTimeInterval,
                onAdd = { item ->
                    dashboardViewModel.updateTimeInterval(item)
                    dashboardViewModel.closeDialog()
                },
                onDismiss = {
                    dashboardViewModel.closeDialog()
                }
            )
        }
        else -> Unit
    }
    // Cards are addressed by index, so the collection is turned into a list; each element is a
    // pair whose first part is the measurement type, e.g. two entries give indices 0 and 1.
    val list = lastMeasurements.toList()
    // The placeholder sits in its own full-size Box under the list Box, so the centred text shows
    // while the app bar is still drawn above it.
    if(list.isEmpty()) {
        Box(modifier = Modifier
            .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 4.dp, end = 4.dp),
                text = stringResource(R.string.no_add_measurements),
                fontSize = 22.sp,
                color = white,
                textAlign = TextAlign.Center
            )
        }
    }
    // The 60dp bottom padding keeps the list's last items from reaching the bottom edge of the
    // screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 60.dp),
        contentAlignment = Alignment.TopStart
    ){
        LazyColumn {
            // The app bar is the first list item, so it scrolls away with the content and is not
            // pinned.
            item {
                TopAppBar(
                    title = {
                        MeasureLabel()
                    },
                    actions = {
                        IconButton(
                            onClick = {
                                measurementViewModel.onEvent(
                                    MeasurementEvent.UpdateDialogState(
                                        DialogState.AddMeasurementDialogState
                                    )
                                )
                            }
                        ) {
                            AddIcon()
                        }
                        IconButton(
                            onClick = {
                                profileViewModel.navigateToSettings()
                            }
                        ) {
                            SettingsIcon()
                        }
                    },
                    backgroundColor = dark_gray
                )
            }

            // Tapping a card opens that measurement type. Delete builds the delete action right
            // away and wraps it in a confirm state, which the first dialog check then shows on the
            // next composition.
            items(list.size) { index ->
                MeasurementCard(
                    measurement = list[index],
                    onClick = {
                        profileViewModel.navigateToMeasurement(list[index].first.type.measurement)
                    },
                    onDelete = {
                        measurementViewModel.onEvent(
                            MeasurementEvent.UpdateDialogState(
                                DialogState.ConfirmActionDialogState(
                                    action = measurementViewModel.getDeleteMeasurementsAction(
                                        context,
                                        measurementType = list[index].first
                                    )
                                )
                            )
                        )
                    },
                )
            }
            // Each added dashboard shows its title, its interval and remove actions and its chart.
            dashboardValues.forEach { (type, points) ->
                item {
                    // weight(1f) lets the title take the free width, which pushes both icon
                    // buttons to the row's end.
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(type.dashboardDescription),
                            modifier = Modifier.weight(1f).padding(start = 20.dp),
                            color = white
                        )
                        // This opens the interval dialog for this type; the choice made there is
                        // applied through the SelectTimeIntervalDialogState branch above.
                        IconButton(onClick = { dashboardViewModel.showSelectTimeInterval(type) }) {
                            Icon(painterResource(R.drawable.time_interval_icon), stringResource(R.string.select_time_interval), tint = white)
                        }
                        // Unlike a measurement, a dashboard is removed at once, with no confirm
                        // dialog.
                        IconButton(onClick = { dashboardViewModel.removeDashboard(type) }) {
                            Icon(painterResource(R.drawable.delete_icon), stringResource(R.string.delete), tint = white)
                        }
                    }
                    // The chart is part of the same list item as its header row, so the two always
                    // scroll together.
                    MeasurementChart(dataPoints = points)
                }
            }
            item {
                // This sets the DashboardDialogState that the second dialog check turns into the
                // add-dashboard dialog.
                TextButton(onClick = { dashboardViewModel.showAddDashboardDialog() }) {
                    Text(stringResource(R.string.add_widget), color = white)
                }
            }
        }
    }
    //Back press closes the activity.
    val activity = LocalContext.current as? Activity
    // If the context is not an Activity, the safe cast gives null and back does nothing; otherwise
    // it closes the whole activity instead of navigating back.
    BackHandler(
        onBack = {
            activity?.finish()
        }
    )
}

/**
 * Hosts the Play services SignInButton view in Compose; the factory builds the view from the
 * composition's context, and no click handler is attached here.
 */
@Composable
fun SignInButton() {
    AndroidView(
        factory = { context ->
            SignInButton(context)
        }
    )
}
