/*
 * Shows one measurement as a clickable row: a left column with the type's description and the
 * value followed by its unit, and a right box holding an overflow button that opens a one-item
 * dropdown. The whole row reports taps through onClick with the type's measurement string. The
 * dropdown item hands the paired MeasurementTypeUI to onDelete. Whether the menu is open is kept
 * per card in remembered local state, so opening one card's menu does not affect any other.
 */
package com.meltavia.weighttracker.presentation.ui.composables

import android.graphics.Typeface
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.presentation.ui.gray
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.util.Extensions.toIntOrDoubleString

/**
 * The pair's first element supplies the label, unit and callback keys, and the second supplies
 * only the number shown. Because onDelete defaults to an empty lambda, callers that omit it get a
 * menu item that just closes the menu.
 */
@Composable
fun MeasurementCard(
    measurement: Pair<MeasurementTypeUI, Measurement>,
    onClick: (String) -> Unit,
    onDelete: (MeasurementTypeUI) -> Unit = {}
) {
    // The click target is the entire row, so tapping the label or the value area both call onClick
    // with the type's measurement string.
    Row(
        modifier = Modifier.clickable { onClick(measurement.first.type.measurement) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weights 3f here and 1f on the box split the row three to one, for example 300dp and
        // 100dp of a 400dp row, with the 20dp start padding taken inside the left share.
        Column(
            modifier = Modifier
                .padding(start = 20.dp, top = 3.dp, end = 0.dp, bottom = 3.dp)
                .weight(3f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = stringResource(measurement.first.type.measurementDescription),
                color = white)
            Row {
                // The value is turned into a string and then passed through toIntOrDoubleString
                // before display.
                val measurementValue = measurement.second.value.toString().toIntOrDoubleString()
                Text(
                    text = measurementValue,
                    color = white,
                    fontWeight = FontWeight.Light,
                    fontFamily = FontFamily(Typeface.create("sans-serif-light", Typeface.NORMAL))
                )
                Text(
                    text = measurement.first.unit,
                    modifier = Modifier.padding(start = 3.dp),
                    color = white,
                    fontWeight = FontWeight.Light,
                    fontFamily = FontFamily(Typeface.create("sans-serif-light", Typeface.NORMAL))
                )
            }
        }
        // The state sits in this composable, so it starts false for each card and is reset only by
        // the button, dismissal or the delete item.
        var expanded by remember { mutableStateOf(false) }
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxSize()) {

            IconButton(
                onClick = { expanded = true},
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                content = MeasurementCardSlots.overflowIcon
            )
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(gray)
            ) {
                // The menu is closed after onDelete runs, so it does not stay open after the
                // delete is requested.
                DropdownMenuItem(
                    onClick = {
                        onDelete(measurement.first)
                        expanded = false
                    },
                    content = MeasurementCardSlots.deleteLabel
                )
            }
        }
    }
}
