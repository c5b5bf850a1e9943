/*
 * Draws a white plus sign, 40 dp square, labelled with the add-measure string for accessibility.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

@Composable
internal fun AddIcon() {
    // No modifier is taken, so callers cannot change the fixed size, and the white tint is applied
    // through a colour filter on the image.
    Image(
        Icons.Filled.Add,
        stringResource(R.string.add_measure),
        modifier = Modifier.size(40.dp),
        colorFilter = ColorFilter.tint(white)
    )
}
