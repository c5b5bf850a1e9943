/*
 * Draws one settings row: a white label on the left and two 80dp buttons on the right that act as
 * a two-way switch. The left button means false and the right means true. Each click stores the
 * choice in local state, which recolors both buttons, and then passes it to onSelected.
 */
package com.meltavia.weighttracker.presentation.ui.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.meltavia.weighttracker.presentation.ui.dark_blue
import com.meltavia.weighttracker.presentation.ui.gray
import com.meltavia.weighttracker.presentation.ui.light_gray
import com.meltavia.weighttracker.presentation.ui.white

@Composable
fun ToggleSettingsItem(
    @StringRes textResId: Int,
    @StringRes leftRes: Int,
    @StringRes rightRes: Int,
    isSelected: Boolean,
    onSelected: (Boolean) -> Unit
) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        Text(
            stringResource(id = textResId),
            Modifier.align(Alignment.CenterStart),
            color = white
        )
        // Seeded from isSelected only on first composition; after that the clicks drive it, so the
        // colors follow the user without waiting for the caller.
        val state = remember {
            mutableStateOf(isSelected)
        }
        // With state true the right button gets dark_blue and the left light_gray; with false it
        // is the reverse.
        val leftButtonColor = if (state.value) light_gray else dark_blue
        val rightButtonColor = if (state.value) dark_blue else light_gray
        // Two 80dp square-cornered buttons take 160dp, aligned to the right edge of the same Box
        // that holds the label.
        Row(Modifier.align(Alignment.CenterEnd)) {
            // Sets state before calling onSelected(false), so the recolor happens whatever the
            // callback does.
            Button(
                onClick = {
                    state.value = false
                    onSelected(false)
                },
                shape = RoundedCornerShape(0.dp),
                modifier = Modifier.width(80.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = leftButtonColor)
            ) {
                // Label is white while state is true and gray while false; the right button's
                // label uses the opposite rule.
                Text(
                    stringResource(id = leftRes),
                    color = if (state.value) white else gray
                )
            }
            Button(
                onClick = {
                    state.value = true
                    onSelected(true)
                },
                modifier = Modifier.width(80.dp),
                shape = RoundedCornerShape(0.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = rightButtonColor)
            ) {
                Text(
                    stringResource(id = rightRes),
                    color = if (state.value) gray else white
                )
            }
        }
    }
}
