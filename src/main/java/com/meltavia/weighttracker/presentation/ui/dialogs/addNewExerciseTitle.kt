/*
 * Renders the localized add_new_exercise string as centered white 18sp text, for a title slot that
 * takes no receiver.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

/**
 * Full width is needed for TextAlign.Center to show, since otherwise the text box only wraps its
 * content.
 */
internal val addNewExerciseTitle: @Composable () -> Unit =
    { Text(stringResource(R.string.add_new_exercise), modifier =
    Modifier.fillMaxWidth(), color = white, fontSize = 18.sp, textAlign = TextAlign.Center) }
