/*
 * Draws one clickable row of a measurement history list: the date on the left half, and on the
 * right half the value, its unit and, when a previous measurement is given and differs, the signed
 * change. The caller supplies both measurements, the unit text and the tap handler, and the card
 * keeps no state of its own.
 */
package com.meltavia.weighttracker.presentation.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltavia.weighttracker.domain.model.Measurement
import com.meltavia.weighttracker.presentation.ui.green
import com.meltavia.weighttracker.presentation.ui.red
import com.meltavia.weighttracker.presentation.ui.white
import com.meltavia.weighttracker.util.Extensions.round
import com.meltavia.weighttracker.util.Extensions.toIntOrDoubleString
import kotlin.math.abs

@Composable
fun MeasurementHistoryCard(
    measurement: Measurement,
    measurementLast: Measurement?,
    measurementUnit: String,
    onClick: () -> Unit
) {
    // The clickable Box wraps the padded Row, so a tap anywhere on the row, padding included,
    // calls onClick.
    Box(modifier = Modifier.clickable(
        onClick = onClick
    )) {
        Row(
            Modifier
                .padding(4.dp, 4.dp, 10.dp, 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both halves take weight 1f, so each gets half the row width whatever the text
            // length; the date is centred in the left half.
            Box(modifier = Modifier.weight(1f)) {
                Text(
                    text = measurement.date.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    color = white,
                    fontSize = 16.sp
                )
            }
            // The value, unit and change sit together against the right edge of the second half.
            Box(modifier = Modifier.weight(1f)) {
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The value goes through its string form before toIntOrDoubleString formats it
                    // for display.
                    Text(
                        text = measurement.value.toString().toIntOrDoubleString(),
                        color = white,
                        fontSize = 16.sp
                    )
                    Text(
                        text = measurementUnit,
                        modifier = Modifier
                            .padding(3.dp, 0.dp, 0.dp, 0.dp)
                            .align(Alignment.CenterVertically),
                        color = white,
                        fontSize = 16.sp
                    )
                    // Change against the previous measurement: gain in red, loss in green
                    if (measurementLast != null && measurement.value != measurementLast.value) {
                        // The subtraction happens in the value's own type and only then becomes a
                        // Double for round(); for example, a value of 80 after 78.5 gives 1.5
                        // before rounding.
                        val difference = (measurement.value - measurementLast.value).toDouble().round()
                        // A positive difference is a gain and is shown with an explicit plus sign,
                        // so 1.5 reads " (+1.5)".
                        if (difference > 0) {
                            Text(
                                text = " (+$difference)",
                                modifier = Modifier
                                    .padding(3.dp, 0.dp, 0.dp, 0.dp)
                                    .align(Alignment.CenterVertically),
                                color = red,
                                fontSize = 16.sp
                            )
                        } else {
                            // The difference is negative here, so abs removes its sign and the
                            // literal minus is written once: -2.0 reads " (-2.0)".
                            Text(
                                text = " (-${abs(difference)})",
                                modifier = Modifier
                                    .padding(3.dp, 0.dp, 0.dp, 0.dp)
                                    .align(Alignment.CenterVertically),
                                color = green,
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
        }
    }
}
