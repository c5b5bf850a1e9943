/*
 * Renders the localized cancel string in blue, with a RowScope receiver so it fits a Material
 * button's content slot.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.blue

internal val confirmActionDialogCancelLabel: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.cancel), color = blue) }
