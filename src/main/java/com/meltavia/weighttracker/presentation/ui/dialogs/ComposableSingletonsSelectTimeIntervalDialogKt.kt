package com.meltavia.weighttracker.presentation.ui.dialogs

@Suppress("NonAsciiCharacters")
internal object ComposableSingletonsSelectTimeIntervalDialogKt {
  /**
   * lambda_1 is an empty slot and lambda_2 the italic time-interval heading; callers depend on
   * this order.
   */
  internal val lambda_1 = ComposableSingletonsSelectTimeIntervalDialogKt1

  internal val lambda_2 = ComposableSingletonsSelectTimeIntervalDialogKt2
}
