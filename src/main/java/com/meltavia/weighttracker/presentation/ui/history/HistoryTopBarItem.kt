/*
 * Draws the history screen's app bar as a lazy list item, with a white title on a dark gray bar
 * and a time-interval icon. Tapping the icon asks the shared HistoryViewModel to open the interval
 * picker.
 */
package com.meltavia.weighttracker.presentation.ui.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.white

@Composable
fun LazyItemScope.HistoryTopBarItem (
    historyViewModel: HistoryViewModel
) {
    TopAppBar(
        title = {
            Text(text = stringResource(R.string.workouts), color = white)
        },
        backgroundColor = dark_gray,
        actions = {
            IconButton(
                onClick = { }
            ) {
               Icon(
                   painter = painterResource(id = R.drawable.time_interval_icon),
                   contentDescription = "",
                   modifier = Modifier.clickable {
                       // Only sets the view model's dialogState to the interval selection state.
                       // Whatever code observes dialogState is what shows the dialog.
                       historyViewModel.showTimeIntervalDialog()
                   },
                   tint = white
               )
            }
        }
    )
}
