package com.meltavia.weighttracker.presentation.ui.dialogs

/**
 * Both labels take a RowScope receiver because they are passed as TextButton content.
 */
internal object ConfirmActionDialogSlots {
  /**
   * The confirm label is red and the cancel label blue.
   */
  internal val confirmLabel = confirmActionDialogConfirmLabel

  internal val cancelLabel = confirmActionDialogCancelLabel
}
