/*
 * Builds the settings screen: a top bar whose back icon goes through SettingsViewModel, and two
 * unit toggles. Each toggle reads its current state from the view model and writes the user's
 * choice back to it.
 */
package com.meltavia.weighttracker.presentation.ui.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.dark_gray

/**
 * The units: in each row the right button is metric, the left one imperial.
 */
@Composable
fun SettingsScreen(settingsViewModel: SettingsViewModel) {
    Column(modifier = Modifier.fillMaxSize()) {
        // Back calls navigateToBack on the view model rather than acting on navigation here.
        TopAppBar(
            title = SettingsScreenSlots.title,
            navigationIcon = {
                IconButton(
                    onClick = { settingsViewModel.navigateToBack() },
                    content = SettingsScreenSlots.backIcon
                )
            },
            backgroundColor = dark_gray
        )
        // When isSelected is true, the right-hand kgs option is selected, matching isMetricWeight.
        // The toggle's Boolean goes to updateWeightUnit unchanged.
        ToggleSettingsItem(
            textResId = R.string.weight_unit,
            leftRes = R.string.lbs,
            rightRes = R.string.kgs,
            isSelected = settingsViewModel.isMetricWeight(),
            onSelected = { settingsViewModel.updateWeightUnit(it) }
        )
        // The same mapping applies to length: true means cm and false means inches.
        ToggleSettingsItem(
            textResId = R.string.length_unit,
            leftRes = R.string.inches,
            rightRes = R.string.cm,
            isSelected = settingsViewModel.isMetricLength(),
            onSelected = { settingsViewModel.updateLengthUnit(it) }
        )
    }
}
