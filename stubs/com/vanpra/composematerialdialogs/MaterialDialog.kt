// Stand-in for compose-material-dialogs' MaterialDialog (no registry serves the API this app calls): only the
// members this app calls. While its state is showing it shows a Compose Dialog with the content and a buttons row.
package com.vanpra.composematerialdialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

class MaterialDialogState(initiallyShowing: Boolean = false) {
    var showing by mutableStateOf(initiallyShowing)

    fun show() {
        showing = true
    }

    fun hide() {
        showing = false
    }
}

@Composable
fun rememberMaterialDialogState(initiallyShowing: Boolean = false) =
    remember { MaterialDialogState(initiallyShowing) }

class MaterialDialogScope(val dialogState: MaterialDialogState) {
    /** Run by the positive button before its onClick, keyed by the content that registered them. */
    internal val positiveButtonCallbacks = mutableMapOf<Any, () -> Unit>()
}

class MaterialDialogButtons(private val scope: MaterialDialogScope) {
    @Composable
    fun positiveButton(text: String, textStyle: TextStyle = MaterialTheme.typography.button, onClick: () -> Unit = {}) {
        TextButton(onClick = {
            scope.positiveButtonCallbacks.values.forEach { it() }
            onClick()
            scope.dialogState.hide()
        }) { Text(text, style = textStyle) }
    }

    @Composable
    fun negativeButton(text: String, textStyle: TextStyle = MaterialTheme.typography.button, onClick: () -> Unit = {}) {
        TextButton(onClick = {
            onClick()
            scope.dialogState.hide()
        }) { Text(text, style = textStyle) }
    }
}

@Composable
fun MaterialDialog(
    dialogState: MaterialDialogState = rememberMaterialDialogState(),
    backgroundColor: Color = MaterialTheme.colors.surface,
    buttons: @Composable MaterialDialogButtons.() -> Unit = {},
    onCloseRequest: (MaterialDialogState) -> Unit = { it.hide() },
    content: @Composable MaterialDialogScope.() -> Unit
) {
    val scope = remember { MaterialDialogScope(dialogState) }
    // As in the library, showing is read in a subcomposition (composed at layout, after the caller's body), so a
    // show() called in composition right after MaterialDialog opens the dialog.
    BoxWithConstraints {
        if (dialogState.showing) Dialog(onDismissRequest = { onCloseRequest(dialogState) }) {
            Surface(shape = MaterialTheme.shapes.medium, color = backgroundColor) {
                Column {
                    // The buttons are measured first, so a tall content scrolls instead of pushing them out.
                    Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) { scope.content() }
                    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                        MaterialDialogButtons(scope).buttons()
                    }
                }
            }
        }
    }
}
