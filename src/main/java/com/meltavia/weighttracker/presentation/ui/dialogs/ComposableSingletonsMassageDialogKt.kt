package com.meltavia.weighttracker.presentation.ui.dialogs

@Suppress("NonAsciiCharacters")
internal object ComposableSingletonsMassageDialogKt {
  /**
   * lambda_1 is an empty slot with no receiver; lambda_2 needs a RowScope receiver.
   */
  internal val lambda_1 = ComposableSingletonsMassageDialogKt1

  internal val lambda_2 = ComposableSingletonsMassageDialogKt2
}
