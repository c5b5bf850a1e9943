/*
 * Shows a dark-gray alert with rounded corners, white message text and one dismiss button. The
 * caller controls whether it is visible and hides it from onDismiss.
 */
package com.meltavia.weighttracker.presentation.ui.dialogs

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.meltavia.weighttracker.presentation.ui.dark_gray
import com.meltavia.weighttracker.presentation.ui.white

/**
 * MessageDialogSlots supplies the dismiss button's label and the empty confirm content, so that
 * text is changed there.
 */
@Composable
fun MessageDialog(
    text: String,
    onDismiss: () -> Unit = {}
) {
    // Both dismissing outside the dialog and the ok-labelled dismiss button call onDismiss; the
    // confirm slot is left empty.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = MessageDialogSlots.emptyConfirmButton,
        dismissButton = {
            TextButton(onClick = onDismiss, content = MessageDialogSlots.dismissLabel)
        },
        text = {
            Text(
                text = text,
                color = white
            )
        },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = dark_gray
    )
}
