/*
 * Provides reusable composable UI pieces for the measurement screen, namely a white back-arrow
 * icon.
 */
package com.meltavia.weighttracker.presentation.ui.measurement

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import com.meltavia.weighttracker.presentation.ui.white

object MeasurementScreenSlots {
    /**
     * Kept as a composable lambda so it can be passed straight into a slot parameter.
     */
    val backIcon = @Composable {
        Icon(Icons.Filled.ArrowBack, "", tint = white)
    }
}
