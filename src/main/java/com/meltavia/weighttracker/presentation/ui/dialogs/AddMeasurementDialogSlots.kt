package com.meltavia.weighttracker.presentation.ui.dialogs

internal object AddMeasurementDialogSlots {
  /**
   * Each slot aliases its top-level value; the dialog reads them through this object.
   */
  internal val emptyConfirmButton = addMeasurementDialogEmptyConfirmButton

  /**
   * Takes no RowScope receiver, so it fits a title slot rather than button content.
   */
  internal val title = addMeasurementDialogTitle
}
