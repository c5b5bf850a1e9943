/*
 * Draws the filled settings icon, tinted white, at the default icon size.
 */
package com.meltavia.weighttracker.presentation.ui.profile

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import com.meltavia.weighttracker.presentation.ui.white

@Composable
internal fun SettingsIcon() {
    // The fixed white tint replaces the surrounding content colour that Icon would otherwise use.
    Icon(
        imageVector = Icons.Filled.Settings,
        contentDescription = "",
        tint = white
    )
}
