/*
 * Builds the item content for the exercise section's header row and returns it as a composable
 * lambda on LazyItemScope, so a lazy list can register it as one of its items. The title and the
 * add icon share one full-width Box and are aligned to its start and end, which keeps them on a
 * single row. Tapping the icon only calls showSelectExercises on the view model, so anything that
 * appears afterwards follows from that call.
 */
package com.meltavia.weighttracker.presentation.ui.workout

import android.graphics.Typeface

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltavia.weighttracker.R
import com.meltavia.weighttracker.presentation.ui.white

// Title row above the exercise list with a button that opens exercise selection.
internal fun WorkoutEditorHeader(
    workoutViewModel: WorkoutViewModel
): @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp, top = 12.dp)
    ) {
        // The light sans-serif face is looked up by its platform family name, and the wide letter
        // spacing is set here.
        Text(
            text = stringResource(R.string.exercises_title),
            modifier = Modifier.align(Alignment.CenterStart),
            color = white,
            fontSize = 12.sp,
            fontFamily = FontFamily(Typeface.create("sans-serif-light", Typeface.NORMAL)),
            letterSpacing = 2.sp
        )
        // The 48dp size gives the icon its touch target, and clickable comes after size, so the
        // tap area covers the whole 48dp box.
        Image(
            imageVector = Icons.Filled.Add,
            contentDescription = stringResource(R.string.add_measure),
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterEnd)
                .clickable { workoutViewModel.showSelectExercises() },
            colorFilter = ColorFilter.tint(white)
        )
    }
}
