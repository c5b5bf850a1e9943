/*
 * Renders the localized remove string in white; its RowScope receiver restricts it to Row
 * contexts, such as a Material button's content slot.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

internal val addMeasurementValueDialogRemoveLabel: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.remove), color = white) }
