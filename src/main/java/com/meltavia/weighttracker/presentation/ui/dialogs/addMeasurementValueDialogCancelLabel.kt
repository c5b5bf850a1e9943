/*
 * Renders the localized cancel string in white; the RowScope receiver means it can only be invoked
 * inside a Row, such as a Material button's content slot.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

internal val addMeasurementValueDialogCancelLabel: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.cancel), color = white) }
