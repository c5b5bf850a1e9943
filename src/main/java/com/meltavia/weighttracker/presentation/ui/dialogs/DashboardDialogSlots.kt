package com.meltavia.weighttracker.presentation.ui.dialogs

internal object DashboardDialogSlots {
  /**
   * emptyButtons is an empty slot and title the white add_widget label.
   */
  internal val emptyButtons = dashboardDialogEmptyButtons

  /**
   * Same text and colour as AddMeasurementDialogSlots.title, but a separate value.
   */
  internal val title = dashboardDialogTitle
}
