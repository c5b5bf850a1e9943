/*
 * Renders the localized add_widget string as white text, for use as a title slot that takes no
 * receiver.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

internal val addMeasurementDialogTitle: @Composable () -> Unit =
    { Text(stringResource(R.string.add_widget), color = white) }
