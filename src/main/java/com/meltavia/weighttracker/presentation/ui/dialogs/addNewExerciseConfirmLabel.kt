/*
 * Renders the localized ok string in white, typed with a RowScope receiver so it fits a Material
 * button's content slot.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

internal val addNewExerciseConfirmLabel: @Composable RowScope.() -> Unit =
    { Text(stringResource(R.string.ok), color = white) }
