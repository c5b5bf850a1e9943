/*
 * Shows the measure string as white text, with no modifier or style options for callers.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

@Composable
internal fun MeasureLabel() {
    // Font and size come from the surrounding theme's text style.
    Text(
        text = stringResource(id = R.string.measure),
        color = white,
    )
}
