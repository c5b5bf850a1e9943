/*
 * Renders the localized ok string in red, which sets it apart from the blue cancel label; its
 * RowScope receiver suits button content.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.red

internal val confirmActionDialogConfirmLabel: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.ok), color = red) }
