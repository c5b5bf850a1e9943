/*
 * Shows a dialog listing the measurement types a user can add. Each row shows a bold short
 * description and a longer one from string resources. Tapping a row passes that MeasurementTypeUI
 * to onAdd, and a dismiss request calls onDismiss. Entries whose type is MeasurementType.None are
 * skipped. When the list holds exactly one entry, a no-widgets message replaces the list.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.domain.model.MeasurementTypeUI
import com.meltavia.weighttracker.domain.util.MeasurementType
import com.meltavia.weighttracker.presentation.ui.gray
import com.meltavia.weighttracker.presentation.ui.white

@Composable
fun AddMeasurementDialog(
    measurementTypes: List<MeasurementTypeUI>,
    onAdd: (measurementTypeUI: MeasurementTypeUI) -> Unit,
    onDismiss: () -> Unit
) {
    // The confirm slot is empty, so the dialog closes only through onDismiss or an onAdd caller
    // that hides it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AddMeasurementDialogSlots.emptyConfirmButton()
        },
        title = {
            AddMeasurementDialogSlots.title()
        },
        text = {
            if (measurementTypes.size == 1) {
                // With exactly one entry, only this message appears, whatever that entry's type
                // is. An empty list reaches the LazyColumn instead and shows no rows.
                Text(
                    text = stringResource(id = R.string.no_widgets),
                    color = white,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )
            } else {
                // Rows are built lazily by index, and it is the position in measurementTypes.
                LazyColumn {
                    items(measurementTypes.size) {
                        val type = measurementTypes[it].type
                        // None entries still take an index but emit nothing, so they leave no gap
                        // in the list.
                        if (type != MeasurementType.None) {
                            // The whole column is the tap target. Tapping it passes the full
                            // MeasurementTypeUI to onAdd, not just its type.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 4.dp, top = 8.dp)
                                    .clickable { onAdd(measurementTypes[it]) },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Both texts are looked up from string resource IDs held on the
                                // MeasurementType, so the wording follows the current locale.
                                Text(
                                    text = stringResource(id = type.measurementDescription),
                                    color = white,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Text(
                                    text = stringResource(id = type.measurementFullDescription),
                                    color = white,
                                    fontSize = 16.sp
                                )
                            }
                        }
                    }
                }
            }
        },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = gray
    )
}
