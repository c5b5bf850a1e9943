package com.meltavia.weighttracker.presentation.ui.dialogs

@Suppress("NonAsciiCharacters")
internal object ComposableSingletonsAddMeasurementDialogKt {
  /**
   * Aliases the top-level lambda; users reference it through this object, so renaming the
   * top-level value must keep this name.
   */
  internal val lambda_1 = ComposableSingletonsAddMeasurementDialogKt1

  internal val lambda_2 = ComposableSingletonsAddMeasurementDialogKt2
}
