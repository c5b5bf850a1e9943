/*
 * A top-level save label that is read through AddMeasurementValueDialogSlots.saveLabel.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

/**
 * The RowScope receiver lets it serve as button content, such as a TextButton's.
 */
internal val addMeasurementValueDialogSaveLabel: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.save_measurement), color = white) }
