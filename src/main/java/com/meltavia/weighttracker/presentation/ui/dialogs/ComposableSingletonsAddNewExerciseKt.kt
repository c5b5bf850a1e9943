package com.meltavia.weighttracker.presentation.ui.dialogs

@Suppress("NonAsciiCharacters")
internal object ComposableSingletonsAddNewExerciseKt {
  /**
   * lambda_1 and lambda_2 are row-scoped button labels; lambda_3 is a no-receiver title, so they
   * are not swappable.
   */
  internal val lambda_1 = ComposableSingletonsAddNewExerciseKt1

  internal val lambda_2 = ComposableSingletonsAddNewExerciseKt2

  internal val lambda_3 = ComposableSingletonsAddNewExerciseKt3
}
