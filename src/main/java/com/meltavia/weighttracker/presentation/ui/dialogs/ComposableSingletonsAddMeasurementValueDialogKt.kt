package com.meltavia.weighttracker.presentation.ui.dialogs

@Suppress("NonAsciiCharacters")
internal object ComposableSingletonsAddMeasurementValueDialogKt {
  /**
   * Order maps lambda_1 to save, lambda_2 to remove and lambda_3 to cancel; callers depend on it.
   */
  internal val lambda_1 = ComposableSingletonsAddMeasurementValueDialogKt1

  internal val lambda_2 = ComposableSingletonsAddMeasurementValueDialogKt2

  internal val lambda_3 = ComposableSingletonsAddMeasurementValueDialogKt3
}
