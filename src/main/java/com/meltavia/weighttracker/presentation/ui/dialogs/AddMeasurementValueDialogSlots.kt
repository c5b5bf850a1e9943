package com.meltavia.weighttracker.presentation.ui.dialogs

internal object AddMeasurementValueDialogSlots {
  /**
   * The save, remove and cancel button labels of the value dialog.
   */
  internal val saveLabel = addMeasurementValueDialogSaveLabel

  internal val removeLabel = addMeasurementValueDialogRemoveLabel

  /**
   * Same text and colour as AddNewExerciseSlots.cancelLabel, but a separate value, so changing one
   * leaves the other as it is.
   */
  internal val cancelLabel = addMeasurementValueDialogCancelLabel
}
