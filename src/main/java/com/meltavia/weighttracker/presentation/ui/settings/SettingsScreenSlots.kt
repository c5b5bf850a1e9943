/*
 * Supplies the settings screen's fixed top-bar pieces: a localized "settings" title and a filled
 * back arrow, both tinted white.
 */
package com.meltavia.weighttracker.presentation.ui.settings

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

object SettingsScreenSlots {
    /**
     * Held as composable lambda values rather than functions, so a caller can pass them straight
     * into a slot parameter without wrapping them.
     */
    internal val title: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.settings),
            color = white
        )
    }
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "",
            tint = white
        )
    }
}
