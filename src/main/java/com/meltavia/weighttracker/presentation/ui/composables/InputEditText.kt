/*
 * Draws a text field whose value is fully owned by the caller: it shows `value`, and each edit
 * goes to `onValueChange`, so the text changes only when the caller passes the new string back.
 * The remaining parameters go straight to `BasicTextField`. The decoration box adds a light-grey
 * background in the given shape and a hint shown while the value is empty.
 */
package com.meltavia.weighttracker.presentation.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun InputEditText(
    value: String,
    modifier: Modifier,
    onValueChange: (String) -> Unit,
    shape: Shape,
    contentTextStyle: TextStyle = TextStyle(),
    hintTextStyle: TextStyle = TextStyle(),
    placeholder: String = "",
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    cursorColor: Color = Color.Black
) {

    // The modifier applies padding before background, so the grey shape is inset 16 dp on the
    // start side and the text starts at the shape's own edge.
    BasicTextField(
        textStyle = contentTextStyle,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLines,
        cursorBrush = SolidColor(cursorColor),
        decorationBox = @Composable { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp)
                    .background(Color.LightGray, shape),
                contentAlignment = Alignment.CenterStart
            ) {
                // The hint shows only for an exactly empty string; a single space hides it. Only
                // the colour and font size are taken from `hintTextStyle`, and other style fields
                // are ignored.
                if (value.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = hintTextStyle.color,
                        fontSize = hintTextStyle.fontSize,
                        textAlign = TextAlign.Center
                    )
                }
                // `innerTextField` is called after the hint, so the text and cursor draw over the
                // hint in the same Box; without this call no editable text would appear.
                innerTextField()
            }
        }
    )
}
