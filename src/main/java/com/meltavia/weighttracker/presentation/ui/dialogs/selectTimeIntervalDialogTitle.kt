/*
 * Renders the localized select_time_interval string as centered, italic white text for a title
 * slot that takes no receiver.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

/**
 * The text fills the available width so that TextAlign.Center has room to act; with only its
 * content's width, the centering would have no visible effect.
 */
internal val selectTimeIntervalDialogTitle: @Composable () -> Unit =
    { Text(stringResource(R.string.select_time_interval), modifier =
    Modifier.fillMaxWidth(), color = white, fontStyle = FontStyle.Italic, textAlign =
    TextAlign.Center) }
