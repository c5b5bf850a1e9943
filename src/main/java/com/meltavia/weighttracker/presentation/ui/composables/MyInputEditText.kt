/*
 * Forwards every argument unchanged to InputEditText and renames textStyle to its
 * contentTextStyle. When no values are given, the field is enabled, multi-line, uses an empty
 * TextStyle and uses the default keyboard options.
 */
package com.meltavia.weighttracker.presentation.ui.composables

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle

/**
 * InputEditText with the text style passed as textStyle.
 */
@Composable
fun MyInputEditText(
    value: String,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    shape: Shape,
    textStyle: TextStyle = TextStyle(),
    enabled: Boolean = true,
    singleLine: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default
) {
    // Only these eight arguments are passed, so every other parameter of InputEditText keeps its
    // own default.
    InputEditText(
        value = value,
        modifier = modifier,
        onValueChange = onValueChange,
        shape = shape,
        contentTextStyle = textStyle,
        enabled = enabled,
        singleLine = singleLine,
        keyboardOptions = keyboardOptions
    )
}
