/*
 * App theme composable that wraps content in MaterialTheme. It uses the default darkColors
 * palette, the typography from Type.kt and the shapes from Shape.kt. DarkColorPalette is built
 * once, at file level.
 */
package com.meltavia.weighttracker.presentation.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable

private val DarkColorPalette = darkColors()

@Composable
fun weighttrackerTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(
        colors = DarkColorPalette,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
