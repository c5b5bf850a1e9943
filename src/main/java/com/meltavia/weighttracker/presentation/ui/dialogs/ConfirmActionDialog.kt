/*
 * Wraps a Material AlertDialog whose text comes from the given ConfirmAction and whose button
 * labels come from ConfirmActionDialogSlots. The dialog keeps no state of its own, so whether it
 * is shown is decided by the caller.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.util.ConfirmAction
import com.meltavia.weighttracker.presentation.ui.white

/**
 * Asks to confirm the action's description: the red ok runs onConfirmAction, cancel and a tap
 * outside run onDismiss.
 */
@Composable
fun ConfirmActionDialog(
    action: ConfirmAction,
    onConfirmAction: () -> Unit,
    onDismiss: () -> Unit
) {
    // Neither callback closes the dialog itself; the caller has to stop composing it in
    // onConfirmAction and onDismiss, or it stays on screen.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirmAction, content = ConfirmActionDialogSlots.confirmLabel)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ConfirmActionDialogSlots.cancelLabel)
        },
        text = {
            Text(text = action.actionDescription, color = white)
        },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = dark_gray
    )
}
