package com.meltavia.weighttracker.presentation.ui.dialogs

internal object SelectTimeIntervalDialogSlots {
  /**
   * emptyConfirmButton is an empty slot and title the italic time-interval heading.
   */
  internal val emptyConfirmButton = selectTimeIntervalDialogEmptyConfirmButton

  /**
   * No font size is set on this title, unlike the 18sp exercise title.
   */
  internal val title = selectTimeIntervalDialogTitle
}
