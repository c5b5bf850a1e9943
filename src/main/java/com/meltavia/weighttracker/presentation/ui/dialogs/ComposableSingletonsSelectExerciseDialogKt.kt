package com.meltavia.weighttracker.presentation.ui.dialogs

@Suppress("NonAsciiCharacters")
internal object ComposableSingletonsSelectExerciseDialogKt {
  /**
   * Holds one entry only; this dialog shares no text labels through this object.
   */
  internal val lambda_1 = ComposableSingletonsSelectExerciseDialogKt1
}
