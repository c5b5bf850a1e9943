package com.meltavia.weighttracker.presentation.ui.dialogs

@Suppress("NonAsciiCharacters")
internal object ComposableSingletonsConfirmActionDialogKt {
  /**
   * lambda_1 is the red confirm label and lambda_2 the blue cancel label.
   */
  internal val lambda_1 = ComposableSingletonsConfirmActionDialogKt1

  internal val lambda_2 = ComposableSingletonsConfirmActionDialogKt2
}
