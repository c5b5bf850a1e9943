package com.meltavia.weighttracker.presentation.ui.dialogs

internal object MessageDialogSlots {
  /**
   * emptyConfirmButton is an empty slot with no receiver; dismissLabel needs a RowScope receiver.
   */
  internal val emptyConfirmButton = messageDialogEmptyConfirmButton

  /**
   * Takes a RowScope receiver because it is passed as TextButton content.
   */
  internal val dismissLabel = messageDialogDismissLabel
}
