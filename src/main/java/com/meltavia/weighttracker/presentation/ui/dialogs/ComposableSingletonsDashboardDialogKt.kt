package com.meltavia.weighttracker.presentation.ui.dialogs

@Suppress("NonAsciiCharacters")
internal object ComposableSingletonsDashboardDialogKt {
  /**
   * lambda_1 is an empty slot and lambda_2 the white add_widget label.
   */
  internal val lambda_1 = ComposableSingletonsDashboardDialogKt1

  internal val lambda_2 = ComposableSingletonsDashboardDialogKt2
}
